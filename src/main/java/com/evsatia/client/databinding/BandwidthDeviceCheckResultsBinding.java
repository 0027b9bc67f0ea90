/*
 * Concrete binding that collects nine views from the inflated layout, hands them to
 * BandwidthDeviceCheckBinding, and wires two buttons to click listeners that call the current view
 * model. Both listeners are ClickListener instances with this object as their handler, and the id
 * each one carries picks the branch in handleClick. Pending work lives in mDirtyFlags under the
 * object's lock: the constructor's invalidateAll sets the full-rebind bit, and executeBindings
 * snapshots and clears the flags, then attaches the listeners. No LiveData is observed, so
 * onFieldChange always returns false.
 */
package com.evsatia.client.databinding;

import com.evsatia.client.R;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class BandwidthDeviceCheckResultsBinding extends BandwidthDeviceCheckBinding implements com.evsatia.client.ui.click.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 8 come from this table; slots 0 to 2, the root and the two buttons, are not
     * listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dc_bandwidth_failing_icon, 3);
        sViewsWithIds.put(R.id.dc_bandwidth_description, 4);
        sViewsWithIds.put(R.id.dc_bandwidth_suggestions, 5);
        sViewsWithIds.put(R.id.dc_indicator_not_selected_1, 6);
        sViewsWithIds.put(R.id.dc_indicator_not_selected_2, 7);
        sViewsWithIds.put(R.id.dc_indicator_selected, 8);
    }
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener passClickListener;
    private final android.view.View.OnClickListener retryClickListener;
    // Dirty bits: the view model (0x1) and a full rebind (0x2)
    private long mDirtyFlags = -1L;

    public BandwidthDeviceCheckResultsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots, one past the highest index 8 in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BandwidthDeviceCheckResultsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since nothing here is registered with updateLiveDataRegistration.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.rootLayout =  (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        passClickListener = new com.evsatia.client.ui.click.ClickListener(this, 2);
        // These ids are the sourceId values in handleClick: 1 calls onRetry and 2 calls
        // markCheckPassed.
        retryClickListener = new com.evsatia.client.ui.click.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, which drops any pending 0x1; executeBindings never
                // tests that bit, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1, with every bit set, so this is true before the first pass;
            // 0x1 alone after setViewModel also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object     object, int fieldId) {
        return false;
    }

    /**
     * Setting the view model sets bit 0x1. executeBindings() acts only on 0x2, so a new view model changes no
     * views. Clicks pick it up from viewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false, and an object of the wrong type
        // for this id throws ClassCastException at the cast.
        if (com.evsatia.client.BR.viewModel == variableId) {
            setViewModel((com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckResultsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckResultsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set while the views update stay pending
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: construction leaves 0x2 and setViewModel ORs in 0x1, giving 0x3, which passes;
        // 0x1 on its own attaches nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstButton.setOnClickListener(passClickListener);
            this.secondButton.setOnClickListener(retryClickListener);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                // viewModel
                com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckResultsViewModel viewModel = this.viewModel;

                // A click before any view model is set, or after it is set to null, does nothing.
                if (viewModel != null) {
                    viewModel.onRetry();
                }
                break;
            }
            case 2: {
                // viewModel
                com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckResultsViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.markCheckPassed();
                }
                break;
            }
        }
    }
}
