/*
 * Binds an experience form to TalentMarketplaceExperienceViewModel in both directions.
 * executeBindings registers seven LiveData fields as local ids 0 to 6 and turns the three Boolean
 * error fields and the resume File into view visibilities. It also pushes the job title, company
 * name and description into three inputs, while three InverseBindingListeners copy user edits back
 * into the matching MutableLiveData. The checkbox and spinner are bound through ViewBindings with
 * the whole view model. mDirtyFlags, guarded by the object's lock, gains one bit per field from
 * the onChangeViewModel handlers, 0x80 from setViewModel and 0x100 from invalidateAll, and
 * executeBindings consumes a snapshot of it.
 */
package com.evsatia.client.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.io.File;

import sdk.pendo.io.R;

/**
 * Implements ClickHandler so the single ClickListener built in the constructor can call
 * handleClick.
 */
public class TalentMarketplaceExperienceBinding2 extends TalentMarketplaceExperienceBinding implements com.evsatia.client.ui.click.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 12 to 24 come from this table; slots 0 to 11 are not listed, and mapBindings is told
     * 25, one past the highest index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topPart, 12);
        sViewsWithIds.put(R.id.welcomeText, 13);
        sViewsWithIds.put(R.id.experienceSubTitle, 14);
        sViewsWithIds.put(R.id.bottomPart, 15);
        sViewsWithIds.put(R.id.totalYearsOfExperience, 16);
        sViewsWithIds.put(R.id.currentOrRecentRoleTitle, 17);
        sViewsWithIds.put(R.id.resumeTitle, 18);
        sViewsWithIds.put(R.id.resumeSection, 19);
        sViewsWithIds.put(R.id.linkedIn, 20);
        sViewsWithIds.put(R.id.submit, 21);
        sViewsWithIds.put(R.id.loading, 22);
        sViewsWithIds.put(R.id.error, 23);
        sViewsWithIds.put(R.id.fragmentContainer, 24);
    }
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener removeFileClickListener;
    // Dirty bits: one per observed field (0x1..0x40), the view model (0x80) and a full rebind (0x100)
    private long mDirtyFlags = -1L;
    /**
     * Copies the first input's current text into getJobTitle(). The edit is dropped when there is
     * no view model or the field is null.
     */
    private android.databinding.InverseBindingListener firstTextWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the first input's text back into the view model
            String inputText = android.databinding.adapters.TextViewBindingAdapter.getTextString(firstInput);
            // Read when the edit fires, so the text goes to whichever view model is set at that
            // moment.
            com.evsatia.client.viewModel.talentMarketplace.experience.TalentMarketplaceExperienceViewModel viewModel = mViewModel;

            if (viewModel != null) {
                // getJobTitle is also the field observed as id 1 in executeBindings.
                android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelFirstText = viewModel.getJobTitle();

                if (viewModelFirstText != null) {
                    // When id 1 is being observed, this store sets bit 0x2 through
                    // onChangeViewModelFirstText and schedules a pass that writes the same text
                    // back into firstInput.
                    viewModelFirstText.setValue(inputText);
                }
            }
        }
    };
    /**
     * Same rule as the first watcher, targeting getCompanyName(). Nothing is written without a view
     * model and a non-null field.
     */
    private android.databinding.InverseBindingListener secondTextWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the second input's text back into the view model
            String inputText = android.databinding.adapters.TextViewBindingAdapter.getTextString(secondInput);
            com.evsatia.client.viewModel.talentMarketplace.experience.TalentMarketplaceExperienceViewModel viewModel = mViewModel;

            if (viewModel != null) {
                android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelSecondText = viewModel.getCompanyName();

                if (viewModelSecondText != null) {
                    // When observed, company name edits return through id 3 as bit 0x8 and are
                    // written back to secondInput.
                    viewModelSecondText.setValue(inputText);
                }
            }
        }
    };
    /**
     * Same rule as the first watcher, targeting getDescription(). Nothing is written without a view
     * model and a non-null field.
     */
    private android.databinding.InverseBindingListener thirdTextWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the third input's text back into the view model
            String inputText = android.databinding.adapters.TextViewBindingAdapter.getTextString(thirdInput);
            com.evsatia.client.viewModel.talentMarketplace.experience.TalentMarketplaceExperienceViewModel viewModel = mViewModel;

            if (viewModel != null) {
                android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelThirdText = viewModel.getDescription();

                if (viewModelThirdText != null) {
                    // When observed, description edits return through id 4 as bit 0x10; unlike the
                    // other two inputs, no error field or label is tied to thirdInput.
                    viewModelThirdText.setValue(inputText);
                }
            }
        }
    };

    /**
     * Public entry point that maps the root's views into the array the private constructor casts
     * by index.
     */
    public TalentMarketplaceExperienceBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private TalentMarketplaceExperienceBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 7 matches ids 0 to 6 passed to updateLiveDataRegistration; observing
        // another field needs this count raised, plus a new id, bit and onFieldChange case.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[8]
            , (android.support.constraint.ConstraintLayout) bindings[15]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (com.evsatia.client.presentation.shared.ErrorView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ProgressBar) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.support.constraint.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.support.v7.widget.AppCompatCheckBox) bindings[7]
            , (android.widget.Button) bindings[21]
            , (android.support.constraint.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Spinner) bindings[2]
            );
        this.firstLabel.setTag(null);
        this.firstInput.setTag(null);
        this.secondLabel.setTag(null);
        this.secondInput.setTag(null);
        this.thirdLabel.setTag(null);
        this.iconImage.setTag(null);
        this.thirdInput.setTag(null);
        this.rootLayout =  (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fourthLabel.setTag(null);
        this.checkBox.setTag(null);
        this.fifthLabel.setTag(null);
        this.spinner.setTag(null);
        setRootTag(root);
        // listeners
        removeFileClickListener = new com.evsatia.client.ui.click.ClickListener(this, 1);
        // Sets 0x100 and requests the first rebind, which attaches the watchers and the listener
        // and reads all seven fields.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with the full-rebind bit 0x100 rather than OR-ing it in. Every
     * mask checked in executeBindings() includes 0x100, so nothing is skipped.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1, with every bit set, so this is true until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a change on an observed field to its handler by local field id. The ids must match
     * the first argument passed to updateLiveDataRegistration(id, liveData) in executeBindings(): 0 first hint, 1 first text, 2 file, 3
     * second text, 4 third text, 5 second hint, 6 root label.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object     object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts to MutableLiveData require the view model's getters to return
                // MutableLiveData instances; a plain LiveData here would throw ClassCastException.
                return onChangeViewModelFirstHintVisible((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFirstText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelFile((android.arch.lifecycle.MutableLiveData<java.io.File>) object, fieldId);
            case 3 :
                return onChangeViewModelSecondText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelThirdText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSecondHintVisible((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelRootLabelVisible((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler owns the bit 1 << id: id 0 sets 0x1, id 2 sets 0x4 and id 6 sets 0x40.
     */
    private boolean onChangeViewModelFirstHintVisible(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> firstHintVisible, int fieldId) {
        // Only fieldId 0 marks the bit and returns true; other ids are reported as no change and
        // leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstText(android.arch.lifecycle.MutableLiveData<java.lang.String> firstText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFile(android.arch.lifecycle.MutableLiveData<java.io.File> file, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondText(android.arch.lifecycle.MutableLiveData<java.lang.String> secondText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThirdText(android.arch.lifecycle.MutableLiveData<java.lang.String> thirdText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondHintVisible(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> secondHintVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRootLabelVisible(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> rootLabelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the view model bit 0x80. Every per-field mask in executeBindings() includes 0x80, so swapping the
     * view model re-reads all seven fields.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false, and an object of the wrong type
        // for this id throws ClassCastException at the cast.
        if (com.evsatia.client.BR.viewModel == variableId) {
            setViewModel((com.evsatia.client.viewModel.talentMarketplace.experience.TalentMarketplaceExperienceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.evsatia.client.viewModel.talentMarketplace.experience.TalentMarketplaceExperienceViewModel ViewModel) {
        // The text watchers and handleClick read mViewModel when they fire, so they switch to the
        // new model at once; the views follow on the next executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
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
        // field values
        int firstHintVisibility = 0;
        // The defaults (0 equals View.VISIBLE, plus null text) survive only when a block's mask
        // fails, and each view below is written under that same mask, so they never reach a view.
        java.lang.String viewModelFirstTextValue = null;
        int fileNameLabelVisibility = 0;
        int removeFileButtonVisibility = 0;
        int emptyFileLabelVisibility = 0;
        java.lang.String viewModelSecondTextValue = null;
        java.lang.String viewModelThirdTextValue = null;
        int secondHintVisibility = 0;
        int rootLabelVisibility = 0;
        // viewModel
        com.evsatia.client.viewModel.talentMarketplace.experience.TalentMarketplaceExperienceViewModel viewModel = mViewModel;

        // 0x1ff is the seven field bits plus 0x80 and 0x100. Each block tests its own field bit
        // together with 0x180, so a view model swap or full rebind re-reads every field, while a
        // change to one field re-reads only that one; flags 0x8 pass only the 0x188 block.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Example: the job title error turns true, giving flags 0x1. Only this block and the
            // 0x181 apply step run, so secondLabel becomes VISIBLE and no other view is written.
            if ((dirtyFlags & 0x181L) != 0) {
                        // The job title error drives firstHintVisibility, which is applied to
                        // secondLabel; a null view model, LiveData or value unboxes to false and
                        // gives GONE.
                        LiveData<java.lang.Boolean> viewModelFirstHintVisible = (viewModel != null) ? viewModel.getJobTitleError() : null;
                        // Registering on each pass keeps id 0 on the current view model's
                        // LiveData, so after a swap the old model's changes stop marking bits; the
                        // other six registrations below work the same way.
                        updateLiveDataRegistration(0, viewModelFirstHintVisible);

                        boolean firstHintShown = ViewDataBinding.safeUnbox(viewModelFirstHintVisible != null ? viewModelFirstHintVisible.getValue() : null);
                        if((dirtyFlags & 0x181L) != 0) {
                            if(firstHintShown) {
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000L;
                            }
                        }

                        firstHintVisibility = ((firstHintShown) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x182L) != 0) {
                        // The same MutableLiveData takes firstTextWatcher's writes, so the job
                        // title is both read here and written from the input.
                        LiveData<java.lang.String> viewModelFirstText = (viewModel != null) ? viewModel.getJobTitle() : null;
                        updateLiveDataRegistration(1, viewModelFirstText);
                        // A LiveData that was never set yields null, which firstInput receives as
                        // its text.
                        viewModelFirstTextValue = (viewModelFirstText != null) ? viewModelFirstText.getValue() : null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                        LiveData<File> viewModelFile = (viewModel != null) ? viewModel.getResumeFile() : null;
                        updateLiveDataRegistration(2, viewModelFile);
                        // A LiveData that was never set returns null, which counts as no resume
                        // file.
                        File viewModelFileValue = (viewModelFile != null) ? viewModelFile.getValue() : null;

                        boolean fileMissing = viewModelFileValue == null;
                        boolean filePresent = viewModelFileValue != null;
                        if((dirtyFlags & 0x184L) != 0) {
                            if(fileMissing) {
                                    dirtyFlags |= 0x400L;
                                    dirtyFlags |= 0x40000L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                                    dirtyFlags |= 0x20000L;
                            }
                        }
                        if((dirtyFlags & 0x184L) != 0) {
                            if(filePresent) {
                                    dirtyFlags |= 0x100000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000L;
                            }
                        }

                        // With a file, fourthLabel and iconImage show and firstLabel hides; with
                        // null, only firstLabel shows. The two booleans are exact opposites.
                        fileNameLabelVisibility = ((fileMissing) ? (View.GONE) : (View.VISIBLE));
                        removeFileButtonVisibility = ((filePresent) ? (View.VISIBLE) : (View.GONE));
                        emptyFileLabelVisibility = ((fileMissing) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x188L) != 0) {
                        // getCompanyName feeds secondInput and takes secondTextWatcher's writes.
                        LiveData<java.lang.String> viewModelSecondText = (viewModel != null) ? viewModel.getCompanyName() : null;
                        updateLiveDataRegistration(3, viewModelSecondText);
                        viewModelSecondTextValue = (viewModelSecondText != null) ? viewModelSecondText.getValue() : null;
            }
            // Description block: the value only fills thirdInput, and no visibility depends on it.
            if ((dirtyFlags & 0x190L) != 0) {
                        LiveData<java.lang.String> viewModelThirdText = (viewModel != null) ? viewModel.getDescription() : null;
                        updateLiveDataRegistration(4, viewModelThirdText);
                        viewModelThirdTextValue = (viewModelThirdText != null) ? viewModelThirdText.getValue() : null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                        // The company name error shows or hides thirdLabel; null counts as false,
                        // giving GONE.
                        LiveData<java.lang.Boolean> viewModelSecondHintVisible = (viewModel != null) ? viewModel.getCompanyNameError() : null;
                        updateLiveDataRegistration(5, viewModelSecondHintVisible);

                        boolean secondHintShown = ViewDataBinding.safeUnbox(viewModelSecondHintVisible != null ? viewModelSecondHintVisible.getValue() : null);
                        if((dirtyFlags & 0x1a0L) != 0) {
                            if(secondHintShown) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }

                        secondHintVisibility = ((secondHintShown) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                        // The title error sets fifthLabel's visibility; the same label is also
                        // handed to bindSpinnerSelection below.
                        LiveData<java.lang.Boolean> viewModelRootLabelVisible = (viewModel != null) ? viewModel.getTitleError() : null;
                        updateLiveDataRegistration(6, viewModelRootLabelVisible);

                        // The same unboxing rule applies: a missing view model, LiveData or value
                        // leaves fifthLabel GONE.
                        boolean rootLabelShown = ViewDataBinding.safeUnbox(viewModelRootLabelVisible != null ? viewModelRootLabelVisible.getValue() : null);
                        if((dirtyFlags & 0x1c0L) != 0) {
                            if(rootLabelShown) {
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }

                        rootLabelVisibility = ((rootLabelShown) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // Apply phase for the three file-driven visibilities; iconImage is also the view that
        // carries the delete click.
        if ((dirtyFlags & 0x184L) != 0) {
            this.firstLabel.setVisibility(emptyFileLabelVisibility);
            this.iconImage.setVisibility(removeFileButtonVisibility);
            this.fourthLabel.setVisibility(fileNameLabelVisibility);
        }
        // Full rebind only: the watchers and the click listener are attached once per
        // invalidateAll and keep reading mViewModel, so view model swaps don't reattach them.
        if ((dirtyFlags & 0x100L) != 0) {
            // hideOnTextChange pairs each input with the label whose visibility its error field
            // sets: firstInput with secondLabel and secondInput with thirdLabel; thirdInput gets a
            // watcher but no pairing.
            com.evsatia.client.viewModel.ViewBindings.hideOnTextChange(this.firstInput, this.secondLabel);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstInput, null
                        , null
                        , null
                        , firstTextWatcher);
            com.evsatia.client.viewModel.ViewBindings.hideOnTextChange(this.secondInput, this.thirdLabel);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInput, null
                        , null
                        , null
                        , secondTextWatcher);
            // Its ClickListener carries id 1, and handleClick calls deleteResume without checking
            // the id.
            this.iconImage.setOnClickListener(removeFileClickListener);

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdInput, null
                        , null
                        , null
                        , thirdTextWatcher);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // When id 1 is observed, this also runs after firstTextWatcher stores the job title,
            // giving firstInput back the value it just produced.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstInput, viewModelFirstTextValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // secondLabel follows the job title error alone; the company name error drives
            // thirdLabel under 0x1a0.
            this.secondLabel.setVisibility(firstHintVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, viewModelSecondTextValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.thirdLabel.setVisibility(secondHintVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdInput, viewModelThirdTextValue);
        }
        // The checkbox and spinner take the whole view model, not an observed field, so they
        // rebind only on 0x80 or 0x100; changes to the model's data alone don't refresh them.
        if ((dirtyFlags & 0x180L) != 0) {
            com.evsatia.client.viewModel.ViewBindings.bindCheckBox(this.checkBox, viewModel);
            // fifthLabel is passed here and also has its visibility set from the title error under
            // 0x1c0, which runs after this call in the same pass.
            com.evsatia.client.viewModel.ViewBindings.bindSpinnerSelection(this.spinner, viewModel, this.fifthLabel);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.fifthLabel.setVisibility(rootLabelVisibility);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View view) {
        // viewModel
        com.evsatia.client.viewModel.talentMarketplace.experience.TalentMarketplaceExperienceViewModel viewModel = mViewModel;

        // Only one listener exists, so sourceId is ignored; a click with no view model set does
        // nothing.
        if (viewModel != null) {
            viewModel.deleteResume();
        }
    }

}
