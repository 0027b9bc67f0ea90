/*
 * Connects the continue card's accept button to the view model: a ClickListener with id 1 calls
 * handleClick, which calls submitSelection on the current model. Dirty bit 0x1 marks a new view
 * model and 0x2 a full invalidate, and executeBindings attaches the click listener only on 0x2.
 * The model is read at click time, so replacing it needs no rebind. There are no observed fields,
 * so onFieldChange always returns false.
 */
package com.evsatia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.evsatia.client.presentation.onboarding.privacyPolicy.PrivacyPolicyViewModel;
import com.evsatia.client.ui.click.ClickListener;

public class PrivacyPolicyBindingImpl extends PrivacyPolicyBindingBase implements ClickListener.ClickHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final CardView cardView;
    @Nullable
    private final android.view.View.OnClickListener acceptClickListener;

    public PrivacyPolicyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root CardView and 1 the accept button, so no includes or id map are
        // needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PrivacyPolicyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            );
        this.acceptButton.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        acceptClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidate bit, which is the one bit executeBindings tests.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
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
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings; handleClick reads the field directly, so
            // the new model takes effect on the next click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.acceptButton.setOnClickListener(acceptClickListener);
        }
    }

    @Override
    public final void handleClick(int callbackId, View callbackArg) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        // callbackId is not checked, because the accept button's listener is the only one. With a
        // null view model the click does nothing.
        PrivacyPolicyViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.submitSelection();
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
