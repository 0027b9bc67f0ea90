/*
 * Binds the customer notice screen so that its close button calls refresh on the view model;
 * nothing else in the layout is driven by data. The view model setter only records bit 0x1 and
 * requests a rebind. executeBindings acts only on the full-rebind bit 0x2 to attach the click
 * listener, so the listener is attached after construction. handleClick reads the current view
 * model at click time.
 */
package com.evsatia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.evsatia.client.presentation.onboarding.customerNotice.CustomerNoticeViewModel;
import com.evsatia.client.ui.click.ClickListener;

import sdk.pendo.io.R;

public class CustomerNoticeBindingImpl extends CustomerNoticeBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.noticeContent, 4);
        sViewsWithIds.put(R.id.consentContent, 5);
    }

    public CustomerNoticeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CustomerNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no LiveData is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (LinearLayout) bindings[5]
                , (ProgressBar) bindings[3]
                , (LinearLayout) bindings[4]
                , (Toolbar) bindings[2]
        );
        this.closeButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to handleClick. This binding has a single clickable view, so
        // handleClick never checks the id.
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.evsatia.client.BR.viewModel == variableId) {
            setViewModel((CustomerNoticeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setViewModel(CustomerNoticeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
                // Resetting to 0x2 alone is enough, because only that bit causes any work in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // bit 0: view model changed, bit 1: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final View.OnClickListener clickCallback;
    private final ConstraintLayout rootLayout;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A view model change (0x1) alone does nothing here, because the listener reads
        // this.viewModel on each click.
        if ((dirtyFlags & 0x2L) != 0) {
                    this.closeButton.setOnClickListener(clickCallback);
        }
    }

    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        // Clicks made before a view model is set, or after it is set to null, are ignored.
        CustomerNoticeViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.refresh();
        }

    }

}
