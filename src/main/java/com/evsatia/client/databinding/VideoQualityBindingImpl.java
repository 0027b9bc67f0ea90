/*
 * Binds the video quality layout to a VideoQualityViewModel through three LiveData values: button
 * text, instruction text and a continue-enabled flag. Each is registered in its own local field
 * slot (0, 1, 2), and onFieldChange routes a change in slot n to dirty bit n; setViewModel sets
 * bit 3 and invalidateAll sets bit 4. executeBindings copies and clears the bits, then re-reads
 * only the LiveData values whose own bit, or the view model or full-rebind bit, is set. It writes
 * only the matching views: the secondary button's text, the title text and the primary button's
 * visibility.
 */
package com.evsatia.client.databinding;

import com.evsatia.client.R;
import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evsatia.client.presentation.video.cameraHelperClasses.AutoFitTextureView;
import com.evsatia.client.ui.SquareImageView;
import com.evsatia.client.viewModel.deviceChecks.VideoQualityViewModel;

public class VideoQualityBindingImpl extends VideoQualityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of untagged views to array slots 4 to 11; slots 0 to 3 (scroll view, title, primary
     * button and secondary button) come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.placeHolder, 4);
        sViewsWithIds.put(R.id.textureView, 5);
        sViewsWithIds.put(R.id.topVideoCover, 6);
        sViewsWithIds.put(R.id.bottomVideoCover, 7);
        sViewsWithIds.put(R.id.dots, 8);
        sViewsWithIds.put(R.id.dc_indicator_selected, 9);
        sViewsWithIds.put(R.id.dc_indicator_not_selected_1, 10);
        sViewsWithIds.put(R.id.dc_indicator_not_selected_2, 11);
    }

    private final ScrollView scrollView;
    // bits 0-2: observed LiveData changed, bit 3: view model set, bit 4: full rebind
    private long dirtyFlags = -1;

    public VideoQualityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the bindings array size, covering slots 0 through 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Handles slot 0, which executeBindings fills with getButtonText, and sets bit 0 so the next
     * pass updates the secondary button's text.
     */
    private boolean onChangeViewModelTitle(LiveData<String> titleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1 (getInstructionText) and sets bit 1 so the title view is updated.
     */
    private boolean onChangeViewModelSubtitle(LiveData<String> subtitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.evsatia.client.BR.viewModel == variableId) {
            setViewModel((VideoQualityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setViewModel(VideoQualityViewModel viewModel) {
        // The field is assigned before bit 3 is set, so the requested pass reads the new view
        // model. With null, that pass drops all three registrations, clears both texts and hides
        // the primary button.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8L;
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
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    private VideoQualityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local field slots, one for each LiveData registered in executeBindings.
        super(bindingComponent, root, 3, (View) bindings[7], (View) bindings[10], (View) bindings[11], (View) bindings[9], (LinearLayout) bindings[8], (SquareImageView) bindings[4], (Button) bindings[2], (Button) bindings[3], (AutoFitTextureView) bindings[5], (TextView) bindings[1], (View) bindings[6]);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one given to updateLiveDataRegistration; an unknown slot returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 1:
                return this.onChangeViewModelSubtitle((LiveData<String>) object, fieldId);
            case 2:
                return this.onChangeViewModelVisible((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Handles slot 2 (getContinueEnabled) and sets bit 2 so the primary button's visibility is
     * recomputed.
     */
    private boolean onChangeViewModelVisible(LiveData<Boolean> viewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock; a LiveData change during the pass sets new
        // bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VideoQualityViewModel viewModel = this.viewModel;
        String viewModelButtonTextGetValue = null;
        String viewModelInstructionTextGetValue = null;
        int viewModelContinueEnabledVisibility = 0;
        LiveData<String> viewModelButtonText = null;
        LiveData<String> viewModelInstructionText = null;
        LiveData<Boolean> viewModelContinueEnabled = null;
        boolean viewModelContinueEnabledGetValue = false;

        // 31 covers bits 0 to 4, so this block runs on any pending change.
        if ((dirtyFlags & 31L) != 0) {


            // 25 is bits 0, 3 and 4: the button text is re-read when its own LiveData changed,
            // when the view model changed or when a full rebind is due. A change in slot 1 or 2
            // alone skips it.
            if ((dirtyFlags & 25L) != 0) {

                if (viewModel != null) {
                    viewModelButtonText = viewModel.getButtonText();
                }
                this.updateLiveDataRegistration(0, viewModelButtonText);

                if (viewModelButtonText != null) {
                    viewModelButtonTextGetValue = viewModelButtonText.getValue();
                }
            }
            // 26 is bits 1, 3 and 4, applying the same rule to the instruction text.
            if ((dirtyFlags & 26L) != 0) {

                if (viewModel != null) {
                    viewModelInstructionText = viewModel.getInstructionText();
                }
                this.updateLiveDataRegistration(1, viewModelInstructionText);

                if (viewModelInstructionText != null) {
                    viewModelInstructionTextGetValue = viewModelInstructionText.getValue();
                }
            }
            // 28 is bits 2, 3 and 4, applying the same rule to the continue-enabled flag.
            if ((dirtyFlags & 28L) != 0) {

                if (viewModel != null) {
                    viewModelContinueEnabled = viewModel.getContinueEnabled();
                }
                this.updateLiveDataRegistration(2, viewModelContinueEnabled);

                // A missing view model, a missing LiveData or a null value all unbox to false.
                viewModelContinueEnabledGetValue = ViewDataBinding.safeUnbox(viewModelContinueEnabled != null ? viewModelContinueEnabled.getValue() : null);

                if (viewModelContinueEnabledGetValue) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }

                // 0 and 8 are View.VISIBLE and View.GONE; for example, a false or null flag gives
                // 8 and hides the primary button.
                viewModelContinueEnabledVisibility = viewModelContinueEnabledGetValue ? 0 : 8;
            }
        }
        // Views are written only after all reads, each guarded by the same mask as its read, so a
        // value that was not touched is not rewritten.
        if ((dirtyFlags & 28L) != 0) {
            this.primaryButton.setVisibility(viewModelContinueEnabledVisibility);
        }
        if ((dirtyFlags & 25L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryButton, viewModelButtonTextGetValue);
        }
        if ((dirtyFlags & 26L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelInstructionTextGetValue);
        }

    }
}
