/*
 * Binds the login screen to a LoginViewModel in both directions. View model values fill the email
 * and password fields, the action label, two error messages and the progress bar, and text typed
 * into the two fields is written back through inverse listeners. Four click listeners route to
 * handleClick, which picks a view model method by source id. Three LiveData slots are observed:
 * password error, email error and loading. The email, password and pending email come from plain
 * getters, read only when the view model is set or on a full rebind.
 */
package com.evsatia.client.databinding;

import com.evsatia.client.R;
import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsatia.client.ui.click.ClickListener;
import com.evsatia.client.viewModel.ViewBindings;
import com.evsatia.client.viewModel.login.LoginViewModel;

public class LoginBindingImpl extends LoginBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 10);
        sViewsWithIds.put(R.id.backgroundOverlay, 11);
        sViewsWithIds.put(R.id.evsatiaLogo, 12);
        sViewsWithIds.put(R.id.welcomeBack, 13);
    }

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 entries: indices 1 to 9 are the bound views, and 10 to 13 are the id-only views from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches slots 0 to 2. The four id-only views at indices 10 to 13 go
        // to the constructor parameters that the base class does not store.
        super(bindingComponent, root, 3
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (TextInputEditText) bindings[2]
                , (TextInputLayout) bindings[1]
                , (TextView) bindings[8]
                , (ProgressBar) bindings[9]
                , (TextView) bindings[5]
                , (TextInputEditText) bindings[4]
                , (TextInputLayout) bindings[3]
                , (ImageView) bindings[12]
                , (TextView) bindings[7]
                , (Button) bindings[6]
                , (TextView) bindings[13]
        );
        this.usernameEditText.setTag(null);
        this.usernameLayout.setTag(null);
        this.signUpLink.setTag(null);
        this.progressBar.setTag(null);
        this.actionLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordEditText.setTag(null);
        this.passwordLayout.setTag(null);
        this.forgotPasswordLink.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Source ids as handled in handleClick: 1 is the action label, 2 the submit button, 3 the
        // forgot password link and 4 the sign-up link.
        this.forgotPasswordCallback = new ClickListener(this, 3);
        this.actionCallback = new ClickListener(this, 1);
        this.signUpCallback = new ClickListener(this, 4);
        this.submitCallback = new ClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.evsatia.client.BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is in every mask except the full-rebind-only 0x10 block. A new view model
            // therefore refreshes every value without reattaching listeners or watchers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough to run every block, since each mask includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots as registered in executeBindings: 0 is getPasswordError, handled by
        // onChangeViewModelError; 1 is getEmailError, handled by onChangeViewModelProgress; 2 is
        // getLoading.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelError((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelProgress((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelError(LiveData<Integer> ViewModelError, int fieldId) {
        // Only fieldId 0 marks the slot dirty, and returning true lets the framework request a
        // rebind. The next two handlers follow the same rule with bits 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(LiveData<Integer> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x1 password error, 0x2 email error, 0x4 loading, 0x8 view model set, 0x10 full
     * rebind. 0x20 and 0x40 are only ever set in the local copy inside executeBindings. The
     * all-ones start value is replaced by 0x10 in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final View.OnClickListener forgotPasswordCallback;
    private final View.OnClickListener actionCallback;
    private final View.OnClickListener signUpCallback;
    private final View.OnClickListener submitCallback;
    private final ConstraintLayout rootLayout;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear under the lock, so changes arriving during this pass set bits for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = this.viewModel;
        boolean viewModelPendingEmailNull;
        Integer viewModelEmailErrorGetValue;
        String viewModelPendingEmail;
        boolean viewModelLoadingJavaLangObjectBoolean;
        Integer viewModelPasswordErrorGetValue;
        String viewModelEmail;
        String viewModelPassword;

        if ((dirtyFlags & 0x1fL) != 0) {
                // 0x19 covers the password error slot, a view model change and a full rebind.
                // Re-registering slot 0 makes it observe the current view model's LiveData, or
                // nothing when the view model is null.
                if ((dirtyFlags & 0x19L) != 0) {
                        LiveData<Integer> viewModelPasswordError;
                        if (viewModel != null) {
                            viewModelPasswordError = viewModel.getPasswordError();
                        } else {
                            viewModelPasswordError = null;
                        }
                        updateLiveDataRegistration(0, viewModelPasswordError);

                        if (viewModelPasswordError != null) {
                            viewModelPasswordErrorGetValue = viewModelPasswordError.getValue();
                        } else {
                            viewModelPasswordErrorGetValue = null;
                        }
                } else {
                        viewModelPasswordErrorGetValue = null;
                }
                // Defaults to having no pending email. It is cleared below only when the view
                // model returns one.
                viewModelPendingEmailNull = true;
                if ((dirtyFlags & 0x1aL) != 0) {
                        LiveData<Integer> viewModelEmailError;
                        if (viewModel != null) {
                            viewModelEmailError = viewModel.getEmailError();
                        } else {
                            viewModelEmailError = null;
                        }
                        updateLiveDataRegistration(1, viewModelEmailError);

                        if (viewModelEmailError != null) {
                            viewModelEmailErrorGetValue = viewModelEmailError.getValue();
                        } else {
                            viewModelEmailErrorGetValue = null;
                        }
                } else {
                        viewModelEmailErrorGetValue = null;
                }
                // These three are plain values, not LiveData. Later changes in the view model
                // reach the views only after setViewModel is called again or after invalidateAll.
                if ((dirtyFlags & 0x18L) != 0) {
                        if (viewModel != null) {
                            viewModelPendingEmail = viewModel.getPendingEmail();
                            viewModelEmail = viewModel.getEmail();
                            viewModelPassword = viewModel.getPassword();
                        } else {
                            viewModelPendingEmail = null;
                            viewModelEmail = null;
                            viewModelPassword = null;
                        }
                        if (viewModelPendingEmail != null) {
                            viewModelPendingEmailNull = false;
                        }
                        dirtyFlags |= viewModelPendingEmailNull ? 0x40L : 0x20L;
                } else {
                        viewModelPendingEmail = null;
                        viewModelEmail = null;
                        viewModelPassword = null;
                        viewModelPendingEmailNull = false;
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        LiveData<Boolean> viewModelLoading;
                        if (viewModel != null) {
                            viewModelLoading = viewModel.getLoading();
                        } else {
                            viewModelLoading = null;
                        }
                        updateLiveDataRegistration(2, viewModelLoading);

                        // safeUnbox turns a null Boolean into false, whether the view model, the
                        // LiveData or its value is missing, so the progress bar gets false.
                        viewModelLoadingJavaLangObjectBoolean = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                } else {
                        viewModelLoadingJavaLangObjectBoolean = false;
                }
        } else {
                viewModelEmail = null;
                viewModelPassword = null;
                viewModelEmailErrorGetValue = null;
                viewModelPasswordErrorGetValue = null;
                viewModelPendingEmail = null;
                viewModelLoadingJavaLangObjectBoolean = false;
                viewModelPendingEmailNull = false;
        }
        // without a pending email the action label shows a fixed string resource
        String actionLabelText = null;
        // Worked case: setViewModel leaves 0x8. If getPendingEmail() returned null, the label gets
        // the string resource; otherwise the pending email itself becomes the label text.
        if ((dirtyFlags & 0x18L) != 0) {
            if (viewModelPendingEmailNull) {
                    actionLabelText = this.actionLabel.getResources().getString(R.string.login_consent_to_terms_of_service_mvvm);
            }
            else {
                    actionLabelText = viewModelPendingEmail;
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Runs before the 0x10 block, so on the first pass the field text is set before the
            // text watchers exist.
            TextViewBindingAdapter.setText(this.usernameEditText, viewModelEmail);
            TextViewBindingAdapter.setText(this.actionLabel, actionLabelText);
            TextViewBindingAdapter.setText(this.passwordEditText, viewModelPassword);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners and watchers are attached only on a full rebind, so each is set once. Each
            // one looks up this.viewModel when its event fires.
            ViewBindings.clearErrorOnTextChange(this.usernameEditText, this.usernameLayout);
            TextViewBindingAdapter.setTextWatcher(this.usernameEditText, null, null, null
            , usernameEditTextandroidTextAttrChanged);
            this.signUpLink.setOnClickListener(signUpCallback);
            this.actionLabel.setOnClickListener(actionCallback);
            ViewBindings.clearErrorOnTextChange(this.passwordEditText, this.passwordLayout);
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, null, null, null
            , passwordEditTextandroidTextAttrChanged);
            this.forgotPasswordLink.setOnClickListener(forgotPasswordCallback);
            this.submitButton.setOnClickListener(submitCallback);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The Integer is passed as is, and is null when the view model or the LiveData is
            // absent.
            ViewBindings.setErrorResource(this.usernameLayout, viewModelEmailErrorGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindings.setVisibleOrGone(this.progressBar, viewModelLoadingJavaLangObjectBoolean);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindings.setErrorResource(this.passwordLayout, viewModelPasswordErrorGetValue);
        }
    }

    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        // Each case reads the current view model and does nothing when it is null. Sign-up id 4
        // calls onHelpClicked, and action label id 1 calls onTosClicked.
        switch(sourceId) {
            case 3: {
                boolean viewModelJavaLangObjectNull = false;
                LoginViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onResetPasswordClicked();
                }
                break;
            }
            case 1: {
                boolean viewModelJavaLangObjectNull = false;
                LoginViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTosClicked();
                }
                break;
            }
            case 4: {
                boolean viewModelJavaLangObjectNull = false;
                LoginViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onHelpClicked();
                }
                break;
            }
            case 2: {
                boolean viewModelJavaLangObjectNull = false;
                LoginViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onLoginClicked();
                }
                break;
            }
        }
    }
    /**
     * Writes the email field back to the view model: on each text change it reads the field's text
     * and calls setEmail. With no view model, the typed text stays only in the view.
     */
    private InverseBindingListener usernameEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            String viewModelEmail = TextViewBindingAdapter.getTextString(usernameEditText);
            LoginViewModel viewModel = LoginBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setEmail(viewModelEmail);
            }
        }
    };
    /**
     * Does the same for the password field, writing through setPassword, and also drops the text
     * when no view model is set.
     */
    private InverseBindingListener passwordEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            String viewModelPassword = TextViewBindingAdapter.getTextString(passwordEditText);
            LoginViewModel viewModel = LoginBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPassword(viewModelPassword);
            }
        }
    };
}
