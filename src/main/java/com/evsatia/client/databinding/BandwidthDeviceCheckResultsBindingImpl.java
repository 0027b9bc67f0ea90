/*
 * Connects the bandwidth results layout to a BandwidthDeviceCheckResultsViewModel through a single
 * click path. The constructor maps seven views, creates one ClickListener and calls invalidateAll,
 * and the next executeBindings attaches that listener to actionButton. A click then reaches
 * handleClick, which calls markResultReady on whatever view model is set at that moment. No
 * LiveData is observed, so setViewModel only marks the binding dirty and changes no view.
 */
package com.evsatia.client.databinding;

import com.evsatia.client.R;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsatia.client.ui.click.ClickListener;
import com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckResultsViewModel;

public class BandwidthDeviceCheckResultsBindingImpl extends BandwidthDeviceCheckResultsBinding2 implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dc_bandwidth_passing_icon, 2);
        sViewsWithIds.put(R.id.dc_bandwidth_description, 3);
        sViewsWithIds.put(R.id.dc_indicator_not_selected_1, 4);
        sViewsWithIds.put(R.id.dc_indicator_not_selected_2, 5);
        sViewsWithIds.put(R.id.dc_indicator_selected, 6);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    // bit 0: view model set, bit 1: full rebind
    private long dirtyFlags = -1;

    public BandwidthDeviceCheckResultsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the bindings array size: slot 0 is the root layout, slot 1 is the action button,
        // and slots 2 to 6 are the views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.evsatia.client.BR.viewModel == variableId) {
            setViewModel((BandwidthDeviceCheckResultsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setViewModel(BandwidthDeviceCheckResultsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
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

    private BandwidthDeviceCheckResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local field slots because this binding never registers LiveData.
        super(bindingComponent, root, 0, (TextView) bindings[3], (Button) bindings[1], (ImageView) bindings[2], (View) bindings[4], (View) bindings[5], (View) bindings[6]);
        this.actionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.clickListener = new ClickListener(this, 1);
        // Replaces the initial -1 (every bit set) with the full-rebind bit, so the first pass
        // attaches the click listener and hasPendingBindings stays true until then.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit has work to do. A pass caused by setViewModel alone (bit 0)
        // changes nothing, since the click handler reads the view model when clicked.
        if ((dirtyFlags & 2L) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }

    }

    /**
     * The source id is ignored because clickListener, created with id 1, is the only listener;
     * with no view model set the click is dropped.
     */
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // viewModel
        BandwidthDeviceCheckResultsViewModel viewModel = this.viewModel;


        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel != null
        if (viewModelJavaLangObjectNull) {


            // viewModel.markResultReady()
            viewModel.markResultReady();
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no LiveData registered there is no field whose change needs a rebind.
        return false;
    }
}
