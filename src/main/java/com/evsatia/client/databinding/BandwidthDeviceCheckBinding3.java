/*
 * Binds the bandwidth device-check layout to a BandwidthDeviceCheckViewModel. mapBindings locates
 * eleven views, and the private constructor hands most of them to the superclass, creates
 * ClickListener instances and calls invalidateAll to schedule the first pass. Changes arrive
 * through setViewModel, or through onFieldChange when the registered LiveData fires; each sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits
 * under the instance lock, re-registers the LiveData from getBandwidthPassedState and gives
 * doneButton and contentLayout opposite flags. Clicks come back through handleClick, which uses
 * the listener's source id to pick a call on the current view model.
 */
package com.evsatia.client.databinding;

import com.evsatia.client.R;
import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evsatia.client.ui.click.ClickListener;
import com.evsatia.client.viewModel.ViewBindings;
import com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckViewModel;

public class BandwidthDeviceCheckBinding3 extends BandwidthDeviceCheckBinding2 implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of untagged views to their slots in the bindings array, which start at 5;
     * slots 0 to 4 are filled from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bandwidth_wifi_icon, 5);
        sViewsWithIds.put(R.id.text_scroll_view, 6);
        sViewsWithIds.put(R.id.dc_bandwidth_description, 7);
        sViewsWithIds.put(R.id.dc_indicator_selected, 8);
        sViewsWithIds.put(R.id.dc_indicator_not_selected_1, 9);
        sViewsWithIds.put(R.id.dc_indicator_not_selected_2, 10);
    }

    private final LinearLayout contentLayout;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener primaryListener;
    private final View.OnClickListener secondaryListener;
    private final View.OnClickListener tertiaryListener;
    // bit 0: observed LiveData changed, bit 1: view model set, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public BandwidthDeviceCheckBinding3(DataBindingComponent bindingComponent, View root) {
        // 11 is the size of the bindings array, one slot per view from index 0 (the root layout)
        // to index 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Accepts only the viewModel variable id; any other id returns false so the caller knows this
     * layout does not declare it, and the value is then ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.evsatia.client.BR.viewModel == variableId) {
            setViewModel((BandwidthDeviceCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setViewModel(BandwidthDeviceCheckViewModel viewModel) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new view model. Passing null makes executeBindings register no LiveData and treat the
        // state as false.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    private BandwidthDeviceCheckBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[5], (TextView) bindings[7], (Button) bindings[4], (Button) bindings[3], (Button) bindings[1], (View) bindings[9], (View) bindings[10], (View) bindings[8], (ScrollView) bindings[6]);
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.runButton.setTag(null);
        this.skipButton.setTag(null);
        this.doneButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.setRootTag(root);
        // Source ids tie each listener to a case in handleClick: 3 for runButton, 2 for skipButton
        // and 1 for doneButton, as they are attached in executeBindings.
        this.primaryListener = new ClickListener(this, 3);
        this.secondaryListener = new ClickListener(this, 1);
        this.tertiaryListener = new ClickListener(this, 2);
        // Replaces the initial -1 (every bit set) with only the full-rebind bit, which drives both
        // the listener attachment and the visibility pass on the first executeBindings.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only LiveData that executeBindings registers. Returning true makes the
        // base binding schedule a rebind; returning false means the change is ignored.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(LiveData<Boolean> viewModelLoading, int fieldId) {
        // LiveData reports its changes with field id 0, so any other id is not treated as a value
        // change for this binding.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them under the lock, so a change that arrives while the
        // views are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean viewModelLoadingGetValue = false;
        BandwidthDeviceCheckViewModel viewModel = this.mViewModel;
        boolean viewModelLoadingGetValueString = false;
        LiveData<Boolean> viewModelLoading = null;

        // Mask 7 covers all three bits, so the LiveData is re-read whatever caused the pass.
        if ((dirtyFlags & 7L) != 0) {


            if (viewModel != null) {
                viewModelLoading = viewModel.getBandwidthPassedState();
            }
            // Re-registering moves the observer from an earlier view model's LiveData to the
            // current one, or drops it when the view model is null.
            this.updateLiveDataRegistration(0, viewModelLoading);


            // safeUnbox turns a null LiveData or a null value into false. For example, with no
            // view model the result is false, so doneButton gets false and contentLayout gets
            // true.
            viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);


            // Always the opposite of the value above, so exactly one of the two views is given
            // true.
            viewModelLoadingGetValueString = ViewDataBinding.safeUnbox(!viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 4L) != 0) {
            // Listeners are attached only on a full rebind. They do not depend on the view model,
            // because handleClick reads this.mViewModel when clicked.
            this.runButton.setOnClickListener(this.primaryListener);
            this.skipButton.setOnClickListener(this.tertiaryListener);
            this.doneButton.setOnClickListener(this.secondaryListener);
        }
        if ((dirtyFlags & 7L) != 0) {
            ViewBindings.setVisibleOrGone(this.doneButton, viewModelLoadingGetValue);
            ViewBindings.setVisibleOrGone(this.contentLayout, viewModelLoadingGetValueString);
        }

    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // Each case reads mViewModel at click time, so a view model set after the listeners were
        // attached is still used; with no view model the click does nothing. Source id 2
        // (skipButton) calls setAudioPassed, while ids 3 (runButton) and 1 (doneButton) both call
        // setVideoPassed.
        switch (sourceId) {
            case 2: {
                // viewModel
                BandwidthDeviceCheckViewModel viewModel = this.mViewModel;


                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    // viewModel.setAudioPassed()
                    viewModel.setAudioPassed();
                }
            }
            break;
            case 3: {
                // viewModel
                BandwidthDeviceCheckViewModel viewModel = this.mViewModel;


                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    // viewModel.setVideoPassed()
                    viewModel.setVideoPassed();
                }
            }
            break;
            case 1: {
                // viewModel
                BandwidthDeviceCheckViewModel viewModel = this.mViewModel;


                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    // viewModel.setVideoPassed()
                    viewModel.setVideoPassed();
                }
            }
            break;
        }
    }
}
