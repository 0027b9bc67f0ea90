/*
 * Binds the bandwidth testing layout. mapBindings locates nine views, the constructor hands them
 * to the superclass and calls invalidateAll, and executeBindings later only clears the dirty
 * flags. It registers no LiveData and attaches no listeners, so once the first pass has run,
 * hasPendingBindings returns false until invalidateAll is called again.
 */
package com.evsatia.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckTestingViewModel;

import sdk.pendo.io.R;

public class BandwidthDeviceCheckTestingBindingImpl extends BandwidthDeviceCheckTestingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view except the root is found by id here; slot 0, the root layout, comes from a
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progress_and_brain_wrapper, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.evsatiaLogo, 3);
        sViewsWithIds.put(R.id.dc_bandwidth_text, 4);
        sViewsWithIds.put(R.id.linearLayout, 5);
        sViewsWithIds.put(R.id.dc_indicator_not_selected_1, 6);
        sViewsWithIds.put(R.id.dc_indicator_selected, 7);
        sViewsWithIds.put(R.id.dc_indicator_not_selected_2, 8);
    }

    private final ConstraintLayout rootLayout;
    // bit 1: full rebind
    private long dirtyFlags = -1L;

    public BandwidthDeviceCheckTestingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for the viewModel id and false for any other id, which tells the caller
        // whether this layout declares the variable.
        boolean variableSet = true;
        if (com.evsatia.client.BR.viewModel == variableId) {
            setViewModel((BandwidthDeviceCheckTestingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(BandwidthDeviceCheckTestingViewModel viewModel) {
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    private BandwidthDeviceCheckTestingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local field slots, matching onFieldChange, which never requests a rebind.
        super(bindingComponent, root, 0, (TextView) bindings[4], (View) bindings[6], (View) bindings[8], (View) bindings[7], (LinearLayout) bindings[5], (ProgressBar) bindings[2], (ConstraintLayout) bindings[1], (ImageView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Replaces the initial -1 (every bit set) with the full-rebind bit; the first
        // executeBindings then clears it.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the whole pass, and it is what makes
        // hasPendingBindings return false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
