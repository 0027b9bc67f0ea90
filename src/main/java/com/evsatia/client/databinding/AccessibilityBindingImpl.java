/*
 * Binds the accessibility layout to an AccessibilityViewModel in both directions. A long
 * dirtyFlags mask records what changed: bits 0x1, 0x2, 0x4 and 0x8 stand for the voiceOver,
 * otherAssistance, magnifier and captions LiveData, 0x10 for a new view model and 0x20 for a full
 * invalidate. onFieldChange and setViewModel set bits; executeBindings takes and clears the mask
 * under the lock, re-registers and reads the affected LiveData, sets the switches, and on a full
 * invalidate attaches all listeners. Switch toggles flow back through the InverseBindingListeners,
 * and clicks reach handleClick through ClickListener ids.
 */
package com.evsatia.client.databinding;

import com.evsatia.client.R;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.evsatia.client.viewModel.accessibilityScreen.AccessibilityViewModel;
import com.evsatia.client.ui.click.ClickListener;

public class AccessibilityBindingImpl extends AccessibilityBindingBase implements ClickListener.ClickHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Binding slots 8 to 12 are looked up by view id. Slots 0 to 7, the root and the seven bound
     * views, are found by mapBindings without this map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.evsatia_header_container, 8);
        sViewsWithIds.put(R.id.accessibility_options_container, 9);
        sViewsWithIds.put(R.id.accessibility_options_welcome_header, 10);
        sViewsWithIds.put(R.id.accessibility_options_instructions_textview, 11);
        sViewsWithIds.put(R.id.continue_button_card_container, 12);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * Each click listener carries a fixed id that handleClick switches on: 1 thirdSwitch, 2
     * secondSwitch, 3 firstSwitch, 4 fourthSwitch, 5 titleText, 6 statusText, 7 actionButton.
     */
    @Nullable
    private final android.view.View.OnClickListener statusClickListener;
    @Nullable
    private final android.view.View.OnClickListener fourthSwitchClickListener;
    @Nullable
    private final android.view.View.OnClickListener thirdSwitchClickListener;
    @Nullable
    private final android.view.View.OnClickListener actionClickListener;
    @Nullable
    private final android.view.View.OnClickListener titleClickListener;
    @Nullable
    private final android.view.View.OnClickListener firstSwitchClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondSwitchClickListener;
    // Inverse bindings: write each switch's checked state back into the view model
    private InverseBindingListener firstSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies firstSwitch's new checked state into voiceOverEnabled. When the view model or
            // that LiveData is null, the toggle is not recorded anywhere.
            boolean callbackArg_0 = firstSwitch.isChecked();
            // localize variables for thread safety
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<Boolean> viewModelVoiceOverEnabled = null;
            boolean viewModelVoiceOverEnabledJavaLangObjectNull = false;
            AccessibilityViewModel viewModel = AccessibilityBindingImpl.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelVoiceOverEnabled = viewModel.getVoiceOverEnabled();

                viewModelVoiceOverEnabledJavaLangObjectNull = (viewModelVoiceOverEnabled) != (null);
                if (viewModelVoiceOverEnabledJavaLangObjectNull) {
                    viewModelVoiceOverEnabled.setValue((callbackArg_0));
                }
            }
        }
    };
    private InverseBindingListener secondSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for secondSwitch, written into magnifierEnabled, the LiveData behind
            // bit 0x4.
            boolean callbackArg_0 = secondSwitch.isChecked();
            // localize variables for thread safety
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<Boolean> viewModelMagnifierEnabled = null;
            boolean viewModelMagnifierEnabledJavaLangObjectNull = false;
            AccessibilityViewModel viewModel = AccessibilityBindingImpl.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelMagnifierEnabled = viewModel.getMagnifierEnabled();

                viewModelMagnifierEnabledJavaLangObjectNull = (viewModelMagnifierEnabled) != (null);
                if (viewModelMagnifierEnabledJavaLangObjectNull) {
                    viewModelMagnifierEnabled.setValue((callbackArg_0));
                }
            }
        }
    };
    private InverseBindingListener thirdSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for thirdSwitch, written into captionsEnabled, the LiveData behind bit
            // 0x8.
            boolean callbackArg_0 = thirdSwitch.isChecked();
            // localize variables for thread safety
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<Boolean> viewModelCaptionsEnabled = null;
            boolean viewModelCaptionsEnabledJavaLangObjectNull = false;
            AccessibilityViewModel viewModel = AccessibilityBindingImpl.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelCaptionsEnabled = viewModel.getCaptionsEnabled();

                viewModelCaptionsEnabledJavaLangObjectNull = (viewModelCaptionsEnabled) != (null);
                if (viewModelCaptionsEnabledJavaLangObjectNull) {
                    viewModelCaptionsEnabled.setValue((callbackArg_0));
                }
            }
        }
    };
    private InverseBindingListener fourthSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for fourthSwitch, written into otherAssistanceEnabled, the LiveData
            // behind bit 0x2.
            boolean callbackArg_0 = fourthSwitch.isChecked();
            // localize variables for thread safety
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<Boolean> viewModelOtherAssistanceEnabled = null;
            boolean viewModelOtherAssistanceEnabledJavaLangObjectNull = false;
            AccessibilityViewModel viewModel = AccessibilityBindingImpl.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelOtherAssistanceEnabled = viewModel.getOtherAssistanceEnabled();

                viewModelOtherAssistanceEnabledJavaLangObjectNull = (viewModelOtherAssistanceEnabled) != (null);
                if (viewModelOtherAssistanceEnabledJavaLangObjectNull) {
                    viewModelOtherAssistanceEnabled.setValue((callbackArg_0));
                }
            }
        }
    };

    public AccessibilityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array, indices 0 to 12, which the private constructor casts
        // into fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AccessibilityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed LiveData fields, ids 0 to 3. Slots map to fields as: 5
        // titleText, 3 firstSwitch, 2 secondSwitch, 7 actionButton, 1 thirdSwitch, 6 statusText, 4
        // fourthSwitch, and 0 rootLayout.
        super(bindingComponent, root, 4
            , (NestedScrollView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (Switch) bindings[3]
            , (Switch) bindings[2]
            , (Button) bindings[7]
            , (CardView) bindings[12]
            , (Switch) bindings[1]
            , (TextView) bindings[6]
            , (Switch) bindings[4]
            , (View) bindings[8]
            );
        this.titleText.setTag(null);
        this.firstSwitch.setTag(null);
        this.secondSwitch.setTag(null);
        this.actionButton.setTag(null);
        this.thirdSwitch.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fourthSwitch.setTag(null);
        setRootTag(root);
        statusClickListener = new ClickListener(this, 6);
        fourthSwitchClickListener = new ClickListener(this, 4);
        thirdSwitchClickListener = new ClickListener(this, 1);
        actionClickListener = new ClickListener(this, 7);
        titleClickListener = new ClickListener(this, 5);
        firstSwitchClickListener = new ClickListener(this, 3);
        secondSwitchClickListener = new ClickListener(this, 2);
        // Leaves only the full-invalidate bit set, so the first executeBindings attaches every
        // listener and reads all four values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every mask tested in executeBindings includes
                // 0x20, so this one bit already covers all the others.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Any other id returns false and changes nothing,
        // and a value of the wrong type throws ClassCastException.
        if (com.evsatia.client.BR.viewModel == variableId) {
            setViewModel((AccessibilityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setViewModel(@Nullable AccessibilityViewModel viewModel) {
        // The field is stored before the bit is set, so a pass started by bit 0x10 reads the new
        // model and re-registers all four of its LiveData fields.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 match the registration slots used in executeBindings: 0
        // voiceOver, 1 otherAssistance, 2 magnifier, 3 captions. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstData((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeSecondData((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeThirdData((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeFourthData((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstData(MutableLiveData<Boolean> FirstData, int fieldId) {
        // Only fieldId 0 marks the field dirty; any other fieldId returns false and leaves the
        // flags unchanged. The other three handlers follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondData(MutableLiveData<Boolean> SecondData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdData(MutableLiveData<Boolean> ThirdData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourthData(MutableLiveData<Boolean> FourthData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so bits set by changes that arrive during
        // this pass stay for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        AccessibilityViewModel viewModel = this.viewModel;
        boolean viewModelVoiceOverEnabledGetValueUnboxed = false;
        boolean viewModelOtherAssistanceEnabledGetValueUnboxed = false;
        boolean viewModelMagnifierEnabledGetValueUnboxed = false;
        boolean viewModelCaptionsEnabledGetValueUnboxed = false;

        // 0x3f is the union of all six bits, and each inner mask is one LiveData bit plus 0x10 and
        // 0x20. Example: a magnifier change alone gives 0x4, which misses 0x31, 0x32 and 0x38 but
        // hits 0x34. So only that LiveData is re-registered and only secondSwitch is set.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Boolean> viewModelVoiceOverEnabled = null;
                if (viewModel != null) {
                    viewModelVoiceOverEnabled = viewModel.getVoiceOverEnabled();
                }
                // Swaps the LiveData observed as local field 0; with a null view model it is given
                // null.
                updateLiveDataRegistration(0, viewModelVoiceOverEnabled);
                // safeUnbox turns a null LiveData or a null value into false, which leaves the
                // switch unchecked.
                viewModelVoiceOverEnabledGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelVoiceOverEnabled != null ? viewModelVoiceOverEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Boolean> viewModelOtherAssistanceEnabled = null;
                if (viewModel != null) {
                    viewModelOtherAssistanceEnabled = viewModel.getOtherAssistanceEnabled();
                }
                updateLiveDataRegistration(1, viewModelOtherAssistanceEnabled);
                viewModelOtherAssistanceEnabledGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelOtherAssistanceEnabled != null ? viewModelOtherAssistanceEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<Boolean> viewModelMagnifierEnabled = null;
                if (viewModel != null) {
                    viewModelMagnifierEnabled = viewModel.getMagnifierEnabled();
                }
                updateLiveDataRegistration(2, viewModelMagnifierEnabled);
                viewModelMagnifierEnabledGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelMagnifierEnabled != null ? viewModelMagnifierEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Boolean> viewModelCaptionsEnabled = null;
                if (viewModel != null) {
                    viewModelCaptionsEnabled = viewModel.getCaptionsEnabled();
                }
                updateLiveDataRegistration(3, viewModelCaptionsEnabled);
                viewModelCaptionsEnabledGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelCaptionsEnabled != null ? viewModelCaptionsEnabled.getValue() : null);
            }
        }
        // Bit 0x20 is set only by invalidateAll, so listeners are attached on the first pass and
        // after each full invalidate, not on value changes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.titleText.setOnClickListener(titleClickListener);
            this.firstSwitch.setOnClickListener(firstSwitchClickListener);
            // The inverse listener is the only check-change callback, so each toggle calls
            // firstSwitchListener.onChange. A tap also fires the switch's click listener, so
            // handleClick runs as well.
            CompoundButtonBindingAdapter.setListeners(this.firstSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, firstSwitchListener);
            this.secondSwitch.setOnClickListener(secondSwitchClickListener);
            CompoundButtonBindingAdapter.setListeners(this.secondSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, secondSwitchListener);
            this.actionButton.setOnClickListener(actionClickListener);
            this.thirdSwitch.setOnClickListener(thirdSwitchClickListener);
            CompoundButtonBindingAdapter.setListeners(this.thirdSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, thirdSwitchListener);
            this.statusText.setOnClickListener(statusClickListener);
            this.fourthSwitch.setOnClickListener(fourthSwitchClickListener);
            CompoundButtonBindingAdapter.setListeners(this.fourthSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, fourthSwitchListener);
        }
        // Each setChecked tests the same mask as the matching read above, so a switch is written
        // only when its value was just read.
        if ((dirtyFlags & 0x31L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.firstSwitch, viewModelVoiceOverEnabledGetValueUnboxed);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.secondSwitch, viewModelMagnifierEnabledGetValueUnboxed);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.thirdSwitch, viewModelCaptionsEnabledGetValueUnboxed);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.fourthSwitch, viewModelOtherAssistanceEnabledGetValueUnboxed);
        }
    }

    /**
     * Each case copies viewModel into a local once and does nothing when it is null. An id outside
     * 1 to 7 matches no case and does nothing.
     */
    @Override
    public final void handleClick(int callbackId, View callbackArg) {
        // localize variables for thread safety
        switch(callbackId) {
            case 6: {
                boolean viewModelJavaLangObjectNull = false;
                AccessibilityViewModel viewModel_1 = viewModel;

                viewModelJavaLangObjectNull = (viewModel_1) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel_1.onDataUseClicked();
                }
                break;
            }
            case 4: {
                boolean viewModelJavaLangObjectNull = false;
                AccessibilityViewModel viewModel_1 = viewModel;

                viewModelJavaLangObjectNull = (viewModel_1) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel_1.clearSelections();
                }
                break;
            }
            case 1: {
                boolean viewModelJavaLangObjectNull = false;
                AccessibilityViewModel viewModel_1 = viewModel;

                viewModelJavaLangObjectNull = (viewModel_1) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The option key is resolved from string resources at click time, through the
                    // clicked switch's resources.
                    java.lang.String optionKey = thirdSwitch.getResources().getString(R.string.internal__games__accessibility__dyslexiaVersion);
                    viewModel_1.onOptionSelected(optionKey);
                }
                break;
            }
            case 7: {
                boolean viewModelJavaLangObjectNull = false;
                AccessibilityViewModel viewModel_1 = viewModel;

                viewModelJavaLangObjectNull = (viewModel_1) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel_1.onContinueClicked();
                }
                break;
            }
            case 5: {
                boolean viewModelJavaLangObjectNull = false;
                AccessibilityViewModel viewModel_1 = viewModel;

                viewModelJavaLangObjectNull = (viewModel_1) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel_1.onAdditionalAssistanceClicked();
                }
                break;
            }
            case 3: {
                boolean viewModelJavaLangObjectNull = false;
                AccessibilityViewModel viewModel_1 = viewModel;

                viewModelJavaLangObjectNull = (viewModel_1) != (null);
                if (viewModelJavaLangObjectNull) {
                    java.lang.String optionKey = firstSwitch.getResources().getString(R.string.internal__games__accessibility__adhdVersion);
                    viewModel_1.onOptionSelected(optionKey);
                }
                break;
            }
            case 2: {
                boolean viewModelJavaLangObjectNull = false;
                AccessibilityViewModel viewModel_1 = viewModel;

                viewModelJavaLangObjectNull = (viewModel_1) != (null);
                if (viewModelJavaLangObjectNull) {
                    java.lang.String optionKey = secondSwitch.getResources().getString(R.string.internal__games__accessibility__colorBlindVersion);
                    viewModel_1.onOptionSelected(optionKey);
                }
                break;
            }
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x20 before any
     * binding pass.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
