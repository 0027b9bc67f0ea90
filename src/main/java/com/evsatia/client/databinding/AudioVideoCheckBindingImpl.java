/*
 * Fills one TextView and one Button from whichever of two view models applies: when an audio check
 * view model is set it supplies both strings, otherwise the video quality view model does. Setters
 * and LiveData callbacks only raise bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, picks the source, registers the chosen LiveData in one of
 * four observer slots and writes the values. Bits 0x1 to 0x8 are slots 0 to 3, 0x10 and 0x20 are
 * the two setters, and 0x40 is a full rebind.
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

import com.evsatia.client.viewModel.deviceChecks.AudioCheckViewModel;
import com.evsatia.client.viewModel.deviceChecks.VideoQualityViewModel;

public class AudioVideoCheckBindingImpl extends AudioVideoCheckBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to their index in the bindings
        // array. Indices 0 to 2 hold the root, the text view and the button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check, 3);
        sViewsWithIds.put(R.id.dots, 4);
        sViewsWithIds.put(R.id.dc_indicator_selected, 5);
        sViewsWithIds.put(R.id.dc_indicator_not_selected_1, 6);
        sViewsWithIds.put(R.id.dc_indicator_not_selected_2, 7);
    }

    public AudioVideoCheckBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout into an array of 8 entries, one per index 0 to 7 used
        // below. sIncludes is null, so no included layouts are expected.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AudioVideoCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 matches the four LiveData observer slots 0 to 3 registered in
        // executeBindings. Indices line up with sViewsWithIds; for example, index 3 is the view
        // with id check, cast to ImageView.
        super(bindingComponent, root, 4
                , (ImageView) bindings[3]
                , (View) bindings[6]
                , (View) bindings[7]
                , (View) bindings[5]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[4]
                , (Button) bindings[2]
        );
        // The final invalidateAll replaces the all-ones start value of mDirtyFlags with 0x40, so
        // the first pass binds everything.
        this.textView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 alone sets off every group in executeBindings
                // because both masks, 0x79 and 0x76, include it, so any other pending bit adds
                // nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one raised by a LiveData callback, counts as pending until
            // executeBindings clears mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids leave all state untouched and make the method return false.
        if (com.evsatia.client.BR.audioCheckViewModel == variableId) {
            setAudioCheckViewModel((AudioCheckViewModel) variable);
        }
        else if (com.evsatia.client.BR.videoQualityViewModel == variableId) {
            setVideoQualityViewModel((VideoQualityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setAudioCheckViewModel(AudioCheckViewModel audioCheckViewModel) {
        // 0x10 falls in both masks, 0x79 and 0x76, so a new audio view model refreshes both the
        // button and the text view. Setting it to or from null switches their source between the
        // two view models.
        this.audioCheckViewModel = audioCheckViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setVideoQualityViewModel(VideoQualityViewModel videoQualityViewModel) {
        // 0x20 also falls in both masks, so both groups re-run even while an audio view model is
        // present. In that case they still read from the audio view model.
        this.videoQualityViewModel = videoQualityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, whatever the handler
        // names say. Slot 0 holds the practice button text, 1 the next step text, 2 the completion
        // message and 3 the action label.
        switch (localFieldId) {
            case 0 :
                return onChangeAudioCheckLabel((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeAudioCheckHint((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeVideoQualityLabel((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeVideoQualityHint((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAudioCheckLabel(LiveData<String> AudioCheckLabel, int fieldId) {
        // Only fieldId 0 marks the slot dirty. Returning true lets the framework request a rebind,
        // and the other three handlers follow the same rule with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAudioCheckHint(LiveData<String> AudioCheckHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVideoQualityLabel(LiveData<String> VideoQualityLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVideoQualityHint(LiveData<String> VideoQualityHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x40 before any
     * binding runs. Bits 0x80 to 0x400 are never stored here, only in the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final ConstraintLayout rootLayout;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change arriving during this pass then sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AudioCheckViewModel audioCheckViewModel = this.audioCheckViewModel;
        VideoQualityViewModel videoQualityViewModel = this.videoQualityViewModel;
        boolean audioCheckViewModelJavaLangObjectNull = false;

        // 0x7f covers every stored bit, 0x1 to 0x40. Within it, 0x79 is the button group (slots 0
        // and 3 plus both setters and the full rebind), and 0x76 is the text view group (slots 1
        // and 2 plus the same three).
        if ((dirtyFlags & 0x7fL) != 0) {

                // an audio check view model takes precedence over the video quality one
                audioCheckViewModelJavaLangObjectNull = (audioCheckViewModel) != (null);

                // Worked case: with an audio view model set, setAudioCheckViewModel leaves 0x10.
                // 0x10 & 0x79 is nonzero and the model is non-null, so 0x100 is added and the
                // button reads the audio action label.
                if ((dirtyFlags & 0x79L) != 0) {
                    if (audioCheckViewModelJavaLangObjectNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // With no audio view model, a change in slot 2 alone (0x4) misses 0x79, leaving
                // the button untouched. It adds 0x200, so only the completion message is read for
                // the text view.
                if ((dirtyFlags & 0x76L) != 0) {
                    if (audioCheckViewModelJavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
        }
        String audioCheckViewModelHintGetValue = null;
        if ((dirtyFlags & 0x400L) != 0) {
            LiveData<String> audioCheckViewModelHint = null;
            if (audioCheckViewModel != null) {
                audioCheckViewModelHint = audioCheckViewModel.getNextStepText();
            }
            // Replaces whatever slot 1 observed before, with null when the view model is absent.
            // The value read can still be null.
            updateLiveDataRegistration(1, audioCheckViewModelHint);

            if (audioCheckViewModelHint != null) {
                audioCheckViewModelHintGetValue = audioCheckViewModelHint.getValue();
            }
        }
        String audioCheckViewModelLabelGetValue = null;
        if ((dirtyFlags & 0x100L) != 0) {
            LiveData<String> audioCheckViewModelLabel = null;
            if (audioCheckViewModel != null) {
                audioCheckViewModelLabel = audioCheckViewModel.getActionLabel();
            }
            updateLiveDataRegistration(3, audioCheckViewModelLabel);

            if (audioCheckViewModelLabel != null) {
                audioCheckViewModelLabelGetValue = audioCheckViewModelLabel.getValue();
            }
        }
        String videoQualityViewModelPracticeButtonTextGetValue = null;
        String videoQualityViewModelCompletionMessageGetValue = null;
        // 0x280 is set when either video-derived bit is set. Each inner branch reads and registers
        // only the string its own group needs.
        if ((dirtyFlags & 0x280L) != 0) {
            if ((dirtyFlags & 0x80L) != 0) {
                    LiveData<String> videoQualityViewModelPracticeButtonText = null;
                    if (videoQualityViewModel != null) {
                        videoQualityViewModelPracticeButtonText = videoQualityViewModel.getPracticeButtonText();
                    }
                    updateLiveDataRegistration(0, videoQualityViewModelPracticeButtonText);

                    if (videoQualityViewModelPracticeButtonText != null) {
                        videoQualityViewModelPracticeButtonTextGetValue = videoQualityViewModelPracticeButtonText.getValue();
                    }
            }
            if ((dirtyFlags & 0x200L) != 0) {
                    LiveData<String> videoQualityViewModelCompletionMessage = null;
                    if (videoQualityViewModel != null) {
                        videoQualityViewModelCompletionMessage = videoQualityViewModel.getCompletionMessage();
                    }
                    updateLiveDataRegistration(2, videoQualityViewModelCompletionMessage);

                    if (videoQualityViewModelCompletionMessage != null) {
                        videoQualityViewModelCompletionMessageGetValue = videoQualityViewModelCompletionMessage.getValue();
                    }
            }
        }
        // Stays null when the button group is not dirty, but the button's setText below is then
        // skipped as well.
        String audioCheckViewModelActionName1 = null;
        if ((dirtyFlags & 0x79L) != 0) {
            if (audioCheckViewModelJavaLangObjectNull) {
                    audioCheckViewModelActionName1 = audioCheckViewModelLabelGetValue;
            }
            else {
                    audioCheckViewModelActionName1 = videoQualityViewModelPracticeButtonTextGetValue;
            }
        }
        String audioCheckViewModelActionName = null;
        if ((dirtyFlags & 0x76L) != 0) {
            if (audioCheckViewModelJavaLangObjectNull) {
                    audioCheckViewModelActionName = audioCheckViewModelHintGetValue;
            }
            else {
                    audioCheckViewModelActionName = videoQualityViewModelCompletionMessageGetValue;
            }
        }
        if ((dirtyFlags & 0x76L) != 0) {
            // The text view receives null when the chosen view model or its LiveData is absent.
            TextViewBindingAdapter.setText(this.textView, audioCheckViewModelActionName);
        }
        if ((dirtyFlags & 0x79L) != 0) {
            TextViewBindingAdapter.setText(this.button, audioCheckViewModelActionName1);
        }
    }

}
