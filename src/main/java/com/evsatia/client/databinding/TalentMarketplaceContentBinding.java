/*
 * Binds three option views to the step LiveData of a TalentMarketplaceActivityViewModel, passing
 * each option's position and the current step value to ViewBindings.setHighlightBackground. The
 * LiveData is registered in local slot 0, so value changes come back through onFieldChange and
 * onCountChanged as bit 0x1. setViewModel sets 0x2 and invalidateAll sets 0x4. executeBindings
 * reads and clears these bits and reapplies all three options when any of them is set.
 */
package com.evsatia.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evsatia.client.R;

public class TalentMarketplaceContentBinding extends TalentMarketplaceActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 4);
        sViewsWithIds.put(R.id.highlightBackground, 5);
        sViewsWithIds.put(R.id.contentContainer, 6);
    }
    /**
     * Bit 0x1 marks a step value change, 0x2 a new view model and 0x4 a full invalidate; guarded
     * by this object's lock.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public TalentMarketplaceContentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root at 0, the three options at 1 to 3 and the id-mapped views at 4 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TalentMarketplaceContentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the slot that stepLiveData is registered in.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstOption.setTag(null);
        this.secondOption.setTag(null);
        this.thirdOption.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 alone, which the 0x7 mask in executeBindings still treats as a
                // reason to rebind every option.
                mDirtyFlags = 0x4L;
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
            setViewModel((com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setViewModel(@Nullable com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceActivityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCountChanged((android.arch.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onCountChanged(android.arch.lifecycle.LiveData<java.lang.Integer> ViewModelStepLiveData, int fieldId) {
        // Only fieldId 0 marks the flag and returns true; any other id returns false and nothing
        // is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer ViewModelStepLiveDataCount = null;
        android.arch.lifecycle.LiveData<java.lang.Integer> ViewModelStepLiveData = null;
        com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceActivityViewModel viewModel = this.viewModel;


        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                ViewModelStepLiveData = viewModel.getStepLiveData();
            }
            // Passing null when no view model is set drops any earlier registration, so an old
            // view model's LiveData stops driving this binding.
            updateLiveDataRegistration(0, ViewModelStepLiveData);


            if (ViewModelStepLiveData != null) {
                // read viewModel.stepLiveData.value
                ViewModelStepLiveDataCount = ViewModelStepLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The count is passed as a possibly null Integer, not unboxed. Example: with no view
            // model, each of the three calls receives null along with its position 0, 1 or 2; with
            // a step value of 1, all three receive 1 and their own position.
            com.evsatia.client.viewModel.ViewBindings.setHighlightBackground(this.firstOption, 0, ViewModelStepLiveDataCount);
            com.evsatia.client.viewModel.ViewBindings.setHighlightBackground(this.secondOption, 1, ViewModelStepLiveDataCount);
            com.evsatia.client.viewModel.ViewBindings.setHighlightBackground(this.thirdOption, 2, ViewModelStepLiveDataCount);
        }
    }
}
