/*
 * Keeps the audio check screen's four bound views in step with four LiveData values from an
 * AudioCheckViewModel: three strings for the primary, secondary and hint texts, and an Integer
 * given to ViewBindings.setBackgroundResourceId for the icon. Each LiveData change and each
 * setViewModel call ORs one bit into dirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the object lock, re-reads only the values whose masks match, and
 * writes them into the views. The slot numbers 0 to 3 passed to updateLiveDataRegistration must
 * match the cases in onFieldChange and the bits 0x1 to 0x8, or a change would mark the wrong view
 * dirty.
 */
package com.evsatia.client.databinding;

import com.evsatia.client.R;
import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.evsatia.client.ui.views.VisualizerView;
import com.evsatia.client.viewModel.ViewBindings;
import com.evsatia.client.viewModel.deviceChecks.AudioCheckViewModel;

public class AudioCheckBindingImpl extends AudioCheckBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to bindings-array slots 5 to 15 for views reached by id only; slots 0 to 4
     * hold the root and the four views this class writes to, which mapBindings finds by their
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.audioRecord, 5);
        sViewsWithIds.put(R.id.playIcon, 6);
        sViewsWithIds.put(R.id.playText, 7);
        sViewsWithIds.put(R.id.soundWave, 8);
        sViewsWithIds.put(R.id.audioPlayer, 9);
        sViewsWithIds.put(R.id.skip, 10);
        sViewsWithIds.put(R.id.testAgain, 11);
        sViewsWithIds.put(R.id.dots, 12);
        sViewsWithIds.put(R.id.dc_indicator_selected, 13);
        sViewsWithIds.put(R.id.dc_indicator_not_selected_1, 14);
        sViewsWithIds.put(R.id.dc_indicator_not_selected_2, 15);
    }
    /**
     * Pending-work bits: 0x1 title, 0x2 message, 0x4 subtitle, 0x8 icon value, 0x10 new view
     * model, 0x20 full refresh. The constructor's invalidateAll replaces the starting -1.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public AudioCheckBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AudioCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observed LiveData slots, local field ids 0 to 3. Each cast hands an
        // array slot to a superclass constructor parameter by position, so reordering either side
        // gives views to the wrong fields.
        super(bindingComponent, root, 4
                , (PlayerView) bindings[9]
                , (ConstraintLayout) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (View) bindings[14]
                , (View) bindings[15]
                , (View) bindings[13]
                , (LinearLayout) bindings[12]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (Button) bindings[10]
                , (VisualizerView) bindings[8]
                , (Button) bindings[11]
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
                );
        // The tags are cleared once mapBindings has found these views by them; the root instead
        // gets this binding attached through setRootTag.
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintText.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        // Comes after every view field is assigned, so the pass it requests can write all four
        // bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so pending bits are dropped. Nothing is lost, because 0x20
            // is part of every mask checked in executeBindings().
            dirtyFlags = 0x20L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelMessage((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelProgress((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the title dirty; any other id returns false and no rebind follows. The
     * three handlers below follow the same pattern, each with its own bit.
     */
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(LiveData<String> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(LiveData<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(LiveData<Integer> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a change that arrives while
        // views are being written sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            String viewModelTitleGetValue = null;
            java.lang.Integer viewModelProgressGetValue = null;
            LiveData<String> viewModelTitle = null;
            AudioCheckViewModel viewModel = this.viewModel;
            LiveData<Integer> viewModelProgress = null;
            LiveData<String> viewModelMessage = null;
            String viewModelMessageGetValue = null;
            LiveData<String> viewModelSubtitle = null;
            String viewModelSubtitleGetValue = null;

        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x31 is title (0x1) plus new view model (0x10) plus full refresh (0x20). A title
                // change alone gives flags 0x1: 0x1 & 0x31 is nonzero, so the title is re-read and
                // primaryText written, while 0x1 & 0x34 is zero, so secondaryText is not touched.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getResultTitle();
                        }
                        // Registering again on each pass moves the observer to the LiveData of a
                        // newly set view model; with no view model, null is passed, slot 0 is left
                        // unobserved, and primaryText is given null.
                        updateLiveDataRegistration(0, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.getValue()
                            viewModelTitleGetValue = viewModelTitle.getValue();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.message
                            viewModelMessage = viewModel.getTipsText();
                        }
                        updateLiveDataRegistration(1, viewModelMessage);


                        if (viewModelMessage != null) {
                            // read viewModel.message.getValue()
                            viewModelMessageGetValue = viewModelMessage.getValue();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.subtitle
                            viewModelSubtitle = viewModel.getResultMessage();
                        }
                        updateLiveDataRegistration(2, viewModelSubtitle);


                        if (viewModelSubtitle != null) {
                            // read viewModel.subtitle.getValue()
                            viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.progress
                            viewModelProgress = viewModel.getIconResId();
                        }
                        updateLiveDataRegistration(3, viewModelProgress);


                        if (viewModelProgress != null) {
                            // read viewModel.progress.getValue()
                            viewModelProgressGetValue = viewModelProgress.getValue();
                        }
                }
        }
        // Views are written only after all values are read, each under the same mask as its read
        // block.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, viewModelMessageGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ViewBindings.setBackgroundResourceId(this.iconImage, viewModelProgressGetValue);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.evsatia.client.BR.viewModel == variableId) {
            setViewModel((AudioCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setViewModel(AudioCheckViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
