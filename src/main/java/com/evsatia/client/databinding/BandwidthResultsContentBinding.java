/*
 * Binds a bandwidth results layout to a BandwidthDeviceCheckResultsViewModel, and its only binding
 * is a click listener on actionButton that calls markCheckPassed on the current view model.
 * Nothing is observed, so only invalidateAll and setViewModel drive rebinding, by setting bits in
 * mDirtyFlags. executeBindings attaches the listener when the full-invalidate bit is set.
 */
package com.evsatia.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.evsatia.client.R;

public class BandwidthResultsContentBinding extends BandwidthResultsBinding implements com.evsatia.client.ui.click.ClickListener.ClickHandler  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.resultIcon, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.spacer, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.action, 6);
        sViewsWithIds.put(R.id.failCountText, 7);
    }
    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidate; guarded by this object's lock.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public BandwidthResultsContentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: root at 0, actionButton at 1 and the six id-mapped views at 2 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BandwidthResultsContentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are registered, which is why onFieldChange
        // has no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.actionButton.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new com.evsatia.client.ui.click.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.evsatia.client.BR.viewModel == variableId) {
            setViewModel((com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckResultsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setViewModel(@Nullable com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckResultsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Setting the view model marks 0x1, which keeps hasPendingBindings true until the next
            // pass but does not re-attach the listener; the listener reads this.viewModel when
            // clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copied and cleared under the lock, so bits set during this pass wait for the next
            // one.
            mDirtyFlags = 0;
        }
        // Only a full invalidate attaches the listener; the constructor's invalidateAll makes sure
        // this happens on the first pass.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(this.clickListener);
        }
    }
    // callbacks
    @Override
    public final void handleClick(int __internalId, android.view.View callbackArg_0) {
        // viewModel
        com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckResultsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The click id is not checked because only one listener exists; with no view model set,
        // the click is ignored.
        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {



            viewModel.markCheckPassed();
        }
    }
}
