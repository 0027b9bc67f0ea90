/*
 * Binds the onboarding layout, whose only bound content is the included onboarding_continue_card
 * binding in slot 1. This binding's own dirty flags only mark that a pass is due. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on the child. A change
 * the child reports as local field 0 sets a bit, and the next pass runs the child's pending
 * bindings.
 */
package com.evsatia.client.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsatia.client.presentation.onboarding.privacyPolicy.PrivacyPolicyViewModel;

import sdk.pendo.io.R;

public class OnboardingBindingImpl extends OnboardingBindingBase  {

    /**
     * The array has ten slots. setIncludes says the root at slot 0 contains the
     * onboarding_continue_card layout, bound into slot 1, and slots 2 to 9 come from the id map
     * below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[] {"onboarding_continue_card"}, new int[] {1}, new int[] {R.layout.onboarding_continue_card});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.privacyContentContainer, 4);
        sViewsWithIds.put(R.id.privacyContent, 5);
        sViewsWithIds.put(R.id.secondary, 6);
        sViewsWithIds.put(R.id.secondaryToolbar, 7);
        sViewsWithIds.put(R.id.secondaryDescription, 8);
        sViewsWithIds.put(R.id.secondaryContent, 9);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public OnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 counts the included binding, observed as local field 0.
        super(bindingComponent, root, 1
            , (PrivacyPolicyBindingBase) bindings[1]
            , (ProgressBar) bindings[3]
            , (LinearLayout) bindings[5]
            , (NestedScrollView) bindings[4]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[8]
            , (Toolbar) bindings[7]
            , (Toolbar) bindings[2]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding puts the child's LiveData bindings under the same lifecycle owner as the
        // parent.
        continueCardBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit; the child is invalidated too so both rebind.
                dirtyFlags = 0x4L;
        }
        continueCardBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pass is pending if either this binding or the child has dirty flags.
        if (continueCardBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is accepted and returns true; other ids return false.
        if (com.evsatia.client.BR.viewModel == variableId) {
            setViewModel((PrivacyPolicyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setViewModel(@Nullable PrivacyPolicyViewModel viewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLayout((PrivacyPolicyBindingBase) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1; other fieldIds return false.
     */
    private boolean onChangeIncludedLayout(PrivacyPolicyBindingBase IncludedLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being tested, because every bit leads to the same work:
        // running the child's pending bindings.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(continueCardBinding);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
