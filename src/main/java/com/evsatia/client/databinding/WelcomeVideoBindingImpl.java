/*
 * Binds the welcome video layout to a WelcomeViewModel. Two LiveData values are observed, getData
 * in slot 0 and getStatus in slot 1, and onFieldChange turns a change in either into dirty bit 0
 * or 1; setViewModel sets bit 2 and invalidateAll sets bit 3. executeBindings copies and clears
 * those bits and re-reads only the affected LiveData. It then shows the progress bar only for
 * VideoState.SUCCESS and passes the data value to ViewBindings.setWelcomeText for the status text.
 * A full rebind also attaches the retry button's listener, which reaches handleClick and calls
 * play on the current view model.
 */
package com.evsatia.client.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.evsatia.client.core.model.FeatureFlags;
import com.evsatia.client.ui.click.ClickListener;
import com.evsatia.client.viewModel.ViewBindings;
import com.evsatia.client.view.navigation.VideoState;
import com.evsatia.client.viewModel.welcomeVideo.WelcomeViewModel;

import sdk.pendo.io.R;

public class WelcomeVideoBindingImpl extends WelcomeVideoBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of untagged views to slots 5 to 11; slots 0 to 4 (root layout, message text, status
     * text, retry button and progress bar) come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.rootContainer, 6);
        sViewsWithIds.put(R.id.evsatiaLogo, 7);
        sViewsWithIds.put(R.id.welcomeTitle, 8);
        sViewsWithIds.put(R.id.welcomeVideoFrame, 9);
        sViewsWithIds.put(R.id.video, 10);
        sViewsWithIds.put(R.id.videoClick, 11);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    // bits 0-1: observed LiveData changed, bit 2: view model set, bit 3: full rebind
    private long dirtyFlags = -1L;

    public WelcomeVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1 holds the status LiveData; a change with field id 0 sets bit 1 so the progress bar's
     * visibility is recomputed.
     */
    private boolean onChangeViewModelStatus(LiveData<VideoState> statusLiveData, int fieldId) {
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
            setViewModel((WelcomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setViewModel(WelcomeViewModel viewModel) {
        // The field is assigned before bit 2 is set, so the pass reads the new view model. With
        // null, both registrations are dropped, the progress bar is hidden and setWelcomeText
        // receives null.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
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
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    private WelcomeVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local field slots, matching the data and status registrations in executeBindings.
        super(bindingComponent, root, 2, (Button) bindings[3], (ProgressBar) bindings[4], (ImageView) bindings[7], (ConstraintLayout) bindings[6], (ScrollView) bindings[5], (PlayerView) bindings[10], (ImageView) bindings[11], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[8], (AspectRatioFrameLayout) bindings[9]);
        this.retryButton.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.messageText.setTag(null);
        this.setRootTag(root);
        // 1 is the only source id in use, and handleClick does not read it.
        this.clickListener = new ClickListener(this, 1);
        // Replaces the initial -1 (every bit set) with the full-rebind bit, so the first pass
        // attaches the listener, sets the message text and reads both LiveData values.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls; any other slot returns false
        // and is ignored.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelData((LiveData<FeatureFlags>) object, fieldId);
            case 1:
                return this.onChangeViewModelStatus((LiveData<VideoState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelData(LiveData<FeatureFlags> dataLiveData, int fieldId) {
        // Only field id 0, the id that LiveData changes arrive with, sets bit 0 so the status text
        // is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a change during the pass leads to another
        // pass instead of being cleared.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelStatusVisibility = 0;
        boolean viewModelStatusSuccess = false;
        LiveData<VideoState> viewModelStatus = null;
        FeatureFlags dataGetValue = null;
        LiveData<FeatureFlags> data = null;
        VideoState viewModelStatusGetValue = null;
        WelcomeViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 15L) != 0) {


            // 13 is bits 0, 2 and 3: the data LiveData is re-read when it changed, when the view
            // model changed or on a full rebind.
            if ((dirtyFlags & 13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.data
                    data = viewModel.getData();
                }
                this.updateLiveDataRegistration(0, data);

                if (data != null) {
                    // read viewModel.data.getValue()
                    dataGetValue = data.getValue();
                }
            }
            // 14 is bits 1, 2 and 3, applying the same rule to the status LiveData.
            if ((dirtyFlags & 14L) != 0) {

                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                }
                this.updateLiveDataRegistration(1, viewModelStatus);

                if (viewModelStatus != null) {
                    // read viewModel.status.getValue()
                    viewModelStatusGetValue = viewModelStatus.getValue();
                }


                // read viewModel.status.getValue() == VideoState.SUCCESS
                viewModelStatusSuccess = (viewModelStatusGetValue) == (VideoState.SUCCESS);

                if (viewModelStatusSuccess) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }

                // Any other state, including null, sets the visibility to 8 (View.GONE); SUCCESS
                // keeps 0 (View.VISIBLE).
                if (!viewModelStatusSuccess) {
                    viewModelStatusVisibility = 8;
                }
            }
        }
        // The listener and the message text taken from a string resource depend on no view model
        // value, so they are set only on a full rebind.
        if ((dirtyFlags & 8L) != 0) {
            this.retryButton.setOnClickListener(this.clickListener);
            ViewBindings.setLinkText(this.messageText, this.messageText.getResources().getString(R.string.welcome_to_pymtrics_the_fair_and_accurate_talent_matching_program));
        }
        if ((dirtyFlags & 14L) != 0) {
            this.progressBar.setVisibility(viewModelStatusVisibility);
        }
        if ((dirtyFlags & 13L) != 0) {
            ViewBindings.setWelcomeText(this.statusText, dataGetValue);
        }

    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // viewModel
        WelcomeViewModel viewModel = this.viewModel;


        // The view model is read at click time, so one set after the listener was attached is
        // used; with none set the click is dropped.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel != null
        if (viewModelJavaLangObjectNull) {


            // viewModel.play()
            viewModel.play();
        }

    }
}
