/*
 * Binds an email-entry form to EmailVerificationViewModel in both directions. executeBindings
 * pushes the view model's email, initial email and error resource into the input, the image and
 * the input layout, and it subscribes to the error LiveData as local field 0. emailTextWatcher
 * writes typed text back through setEmail. Three ClickListener instances carry ids 1 to 3, which
 * handleClick maps to validateEmail, onResendCode and showEmailEntry. All pending work lives in
 * mDirtyFlags: invalidateAll, setViewModel and the error-change callback update it under the
 * object's lock, and executeBindings consumes it as one snapshot.
 */
package com.evsatia.client.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import sdk.pendo.io.R;

public class EmailVerificationBindingImpl extends EmailVerificationBinding implements com.evsatia.client.ui.click.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7 to 19 come from this table; slots 0 to 6, the root plus the six views cleared with
     * setTag(null), are not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.submitEmailLayout, 8);
        sViewsWithIds.put(R.id.subTitle, 9);
        sViewsWithIds.put(R.id.submitCodeLayout, 10);
        sViewsWithIds.put(R.id.verifyAccount, 11);
        sViewsWithIds.put(R.id.codeWillExpireTitle, 12);
        sViewsWithIds.put(R.id.enterCodeTitle, 13);
        sViewsWithIds.put(R.id.enterCode, 14);
        sViewsWithIds.put(R.id.didNotReceiveCodeTitle, 15);
        sViewsWithIds.put(R.id.incorrectEmailAddressTitle, 16);
        sViewsWithIds.put(R.id.NeedHelpTitle, 17);
        sViewsWithIds.put(R.id.NeedHelp, 18);
        sViewsWithIds.put(R.id.progress, 19);
    }
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener resendClickListener;
    private final android.view.View.OnClickListener changeEmailClickListener;
    private final android.view.View.OnClickListener verifyClickListener;
    // Dirty bits: the observed error field (0x1), the view model (0x2) and a full rebind (0x4)
    private long mDirtyFlags = -1L;
    /**
     * Installed on emailInput only during a full rebind; each text change copies the whole string
     * to setEmail, and edits made while no view model is set are dropped.
     */
    private android.databinding.InverseBindingListener emailTextWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the email input's text back into the view model
            String inputEmail = android.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            // viewModel
            com.evsatia.client.viewModel.emailVerification.EmailVerificationViewModel viewModel = mViewModel;

            if (viewModel != null) {
                viewModel.setEmail(inputEmail);
            }
        }
    };

    public EmailVerificationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Twenty slots, one past the highest index 19 in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private EmailVerificationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observed slot, id 0, which holds the error
        // LiveData in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.support.design.widget.TextInputEditText) bindings[3]
            , (android.support.design.widget.TextInputLayout) bindings[2]
            , (com.evsatia.client.ui.customViews.SixDigitCode) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[10]
            , (android.support.constraint.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        this.resendButton.setTag(null);
        this.emailInput.setTag(null);
        this.textInputLayout.setTag(null);
        this.changeEmailLabel.setTag(null);
        this.rootLayout =  (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emailImage.setTag(null);
        this.verifyButton.setTag(null);
        setRootTag(root);
        // listeners
        resendClickListener = new com.evsatia.client.ui.click.ClickListener(this, 2);
        changeEmailClickListener = new com.evsatia.client.ui.click.ClickListener(this, 3);
        // Each listener is built once here and attached in executeBindings only when the
        // full-rebind bit is set.
        verifyClickListener = new com.evsatia.client.ui.click.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with the full-rebind bit 0x4. Both masks checked in
                // executeBindings() include 0x4.
                mDirtyFlags = 0x4L;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object     object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the error LiveData registered in executeBindings; the cast relies on
                // that registration.
                return onChangeViewModelEmailError((LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmailError(LiveData<java.lang.Integer> emailError, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other id is reported as no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the view model bit 0x2, which makes executeBindings() re-read the email, the initial email and the
     * error.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.evsatia.client.BR.viewModel == variableId) {
            setViewModel((com.evsatia.client.viewModel.emailVerification.EmailVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.evsatia.client.viewModel.emailVerification.EmailVerificationViewModel ViewModel) {
        // The watcher and handleClick read mViewModel when they fire, so they use the new model at
        // once; the views follow on the next executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        java.lang.String viewModelEmail = null;
        java.lang.Integer viewModelEmailErrorValue = null;
        java.lang.String viewModelInitialEmail = null;
        // viewModel
        com.evsatia.client.viewModel.emailVerification.EmailVerificationViewModel viewModel = mViewModel;

        // Example: only the error changed, so the flags are 0x1. The error is re-read, but 0x1 &
        // 0x6 is 0, so email and initial email stay null and the 0x6 apply step below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<java.lang.Integer> viewModelEmailError = (viewModel != null) ? viewModel.getEmailErrorResId() : null;
            // Registering on every pass keeps id 0 on the current view model's LiveData, so after
            // a swap the old model's error no longer marks 0x1; with no view model, null is
            // passed.
            updateLiveDataRegistration(0, viewModelEmailError);

            // A LiveData that was never set returns null here, and setErrorResource then gets
            // null.
            viewModelEmailErrorValue = (viewModelEmailError != null) ? viewModelEmailError.getValue() : null;
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                viewModelEmail = viewModel.getEmail();
                viewModelInitialEmail = viewModel.getInitialEmail();
            }
        }

        // Listeners and the text watcher are attached only on a full rebind, not on view model or
        // error changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.resendButton.setOnClickListener(resendClickListener);
            com.evsatia.client.viewModel.ViewBindings.clearErrorOnTextChange(this.emailInput, this.textInputLayout);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null
                        , null
                        , null
                        , emailTextWatcher);
            this.changeEmailLabel.setOnClickListener(changeEmailClickListener);
            this.verifyButton.setOnClickListener(verifyClickListener);
        }
        // With a null view model both values stay null, so the input gets null text and loadImage
        // gets null.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelEmail);
            com.evsatia.client.viewModel.ViewBindings.loadImage(this.emailImage, viewModelInitialEmail);
        }
        // Uses the same 0x7 mask as the read, so any pending bit re-applies the error, including a
        // view model change on its own.
        if ((dirtyFlags & 0x7L) != 0) {
            com.evsatia.client.viewModel.ViewBindings.setErrorResource(this.textInputLayout, viewModelEmailErrorValue);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                // viewModel
                com.evsatia.client.viewModel.emailVerification.EmailVerificationViewModel viewModel = mViewModel;

                // Each branch reads mViewModel at click time; a click with no view model set does
                // nothing.
                if (viewModel != null) {
                    viewModel.validateEmail();
                }
                break;
            }
            case 2: {
                // viewModel
                com.evsatia.client.viewModel.emailVerification.EmailVerificationViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    viewModel.onResendCode();
                }
                break;
            }
            case 3: {
                // viewModel
                com.evsatia.client.viewModel.emailVerification.EmailVerificationViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    viewModel.showEmailEntry();
                }
                break;
            }
        }
    }
}
