/*
 * Binds the registration form two ways to a RegistrationViewModel and one way to a CandidateData.
 * Nine LiveData values, five texts and four error values, flow into the inputs and their layouts;
 * five InverseBindingListener fields copy typed text back into the matching MutableLiveData; four
 * ClickListener objects route clicks through handleClick to view model methods. Each source of
 * change ORs one bit into dirtyFlags and requests a rebind, and executeBindings takes the bits
 * under the lock and updates only the views whose masks match. Text watchers and click listeners
 * are attached only on a full refresh, bit 0x800.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.evsatia.client.core.model.CandidateData;
import com.evsatia.client.presentation.authentication.registration.RegistrationViewModel;
import com.evsatia.client.viewModel.ViewBindings;

public class RegistrationBindingImpl extends RegistrationBinding implements com.evsatia.client.ui.click.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 15 to 25 are views reached by id only; slots 0 to 14 are the root and the bound views
     * that mapBindings finds by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(sdk.pendo.io.R.id.scrollView, 15);
        sViewsWithIds.put(R.id.background, 16);
        sViewsWithIds.put(R.id.backgroundOverlay, 17);
        sViewsWithIds.put(R.id.topLabel, 18);
        sViewsWithIds.put(R.id.evsatiaLogo, 19);
        sViewsWithIds.put(R.id.createAccountTitle, 20);
        sViewsWithIds.put(R.id.confirmPasswordTextInputLayout, 21);
        sViewsWithIds.put(R.id.alreadyAMember, 22);
        sViewsWithIds.put(R.id.logInText, 23);
        sViewsWithIds.put(R.id.divider, 24);
        sViewsWithIds.put(sdk.pendo.io.R.id.loading, 25);
    }
    // views
    private final ConstraintLayout rootLayout;
    // variables
    private final android.view.View.OnClickListener backClickListener;
    private final android.view.View.OnClickListener verifyClickListener;
    private final android.view.View.OnClickListener continueClickListener;
    private final android.view.View.OnClickListener helpClickListener;
    /**
     * Runs after the user edits codeInput and writes its text into the LiveData from
     * getConfirmPassword, the same object executeBindings reads to fill codeInput, so view and
     * model stay in step.
     */
    private InverseBindingListener codeInputListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of registrationViewModel.code.getValue()
            String viewModelCodeGetValue = TextViewBindingAdapter.getTextString(codeInput);
            // localize variables for thread safety
            // registrationViewModel
            RegistrationViewModel registrationViewModel = mViewModel;
            // registrationViewModel.code != null
            boolean registrationViewModelCodeJavaLangObjectNull = false;
            // registrationViewModel != null
            boolean registrationViewModelJavaLangObjectNull = false;
            // registrationViewModel.code
            android.arch.lifecycle.MutableLiveData<String> registrationViewModelCode = null;



            // mViewModel was copied into a local once, so a concurrent setViewModel cannot swap it
            // between this null check and the call; with no model, or a null LiveData, the typed
            // text is not stored anywhere.
            registrationViewModelJavaLangObjectNull = (registrationViewModel) != (null);
            if (registrationViewModelJavaLangObjectNull) {




                registrationViewModelCode = registrationViewModel.getConfirmPassword();

                registrationViewModelCodeJavaLangObjectNull = (registrationViewModelCode) != (null);
                if (registrationViewModelCodeJavaLangObjectNull) {




                    // Setting the value fires the LiveData observer, which ORs in bit 0x10 and
                    // triggers a rebind that writes the same text back;
                    // TextViewBindingAdapter.setText skips text equal to what the view shows, so
                    // the edit does not loop or reset the cursor.
                    registrationViewModelCode.setValue(((String) (viewModelCodeGetValue)));
                }
            }
        }
    };
    /**
     * Same round trip as codeInputListener, for emailInput and getEmail; the echo returns through
     * bit 0x2.
     */
    private InverseBindingListener emailInputListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of registrationViewModel.email.getValue()
            String viewModelEmailGetValue = TextViewBindingAdapter.getTextString(emailInput);
            // localize variables for thread safety
            // registrationViewModel.email != null
            boolean registrationViewModelEmailJavaLangObjectNull = false;
            // registrationViewModel.email
            android.arch.lifecycle.MutableLiveData<String> registrationViewModelEmail = null;
            // registrationViewModel != null
            boolean registrationViewModelJavaLangObjectNull = false;
            // registrationViewModel
            RegistrationViewModel registrationViewModel = mViewModel;



            registrationViewModelJavaLangObjectNull = (registrationViewModel) != (null);
            if (registrationViewModelJavaLangObjectNull) {




                registrationViewModelEmail = registrationViewModel.getEmail();

                registrationViewModelEmailJavaLangObjectNull = (registrationViewModelEmail) != (null);
                if (registrationViewModelEmailJavaLangObjectNull) {




                    registrationViewModelEmail.setValue(((String) (viewModelEmailGetValue)));
                }
            }
        }
    };
    /**
     * Same round trip for firstNameInput and getFirstName; the echo returns through bit 0x40.
     */
    private InverseBindingListener firstNameInputListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of registrationViewModel.firstName.getValue()
            String viewModelFirstNameGetValue = TextViewBindingAdapter.getTextString(firstNameInput);
            // localize variables for thread safety
            // registrationViewModel.firstName != null
            boolean registrationViewModelFirstNameJavaLangObjectNull = false;
            // registrationViewModel != null
            boolean registrationViewModelJavaLangObjectNull = false;
            // registrationViewModel
            RegistrationViewModel registrationViewModel = mViewModel;
            // registrationViewModel.firstName
            android.arch.lifecycle.MutableLiveData<String> registrationViewModelFirstName = null;



            registrationViewModelJavaLangObjectNull = (registrationViewModel) != (null);
            if (registrationViewModelJavaLangObjectNull) {




                registrationViewModelFirstName = registrationViewModel.getFirstName();

                registrationViewModelFirstNameJavaLangObjectNull = (registrationViewModelFirstName) != (null);
                if (registrationViewModelFirstNameJavaLangObjectNull) {




                    registrationViewModelFirstName.setValue(((String) (viewModelFirstNameGetValue)));
                }
            }
        }
    };
    /**
     * Same round trip for lastNameInput and getLastName; the echo returns through bit 0x20.
     */
    private InverseBindingListener lastNameInputListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of registrationViewModel.lastName.getValue()
            String viewModelLastNameGetValue = TextViewBindingAdapter.getTextString(lastNameInput);
            // localize variables for thread safety
            // registrationViewModel != null
            boolean registrationViewModelJavaLangObjectNull = false;
            // registrationViewModel.lastName
            android.arch.lifecycle.MutableLiveData<String> registrationViewModelLastName = null;
            // registrationViewModel.lastName != null
            boolean registrationViewModelLastNameJavaLangObjectNull = false;
            // registrationViewModel
            RegistrationViewModel registrationViewModel = mViewModel;



            registrationViewModelJavaLangObjectNull = (registrationViewModel) != (null);
            if (registrationViewModelJavaLangObjectNull) {




                registrationViewModelLastName = registrationViewModel.getLastName();

                registrationViewModelLastNameJavaLangObjectNull = (registrationViewModelLastName) != (null);
                if (registrationViewModelLastNameJavaLangObjectNull) {




                    registrationViewModelLastName.setValue(((String) (viewModelLastNameGetValue)));
                }
            }
        }
    };
    /**
     * Same round trip for passwordInput and getPassword; the echo returns through bit 0x8.
     */
    private InverseBindingListener passwordInputListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of registrationViewModel.password.getValue()
            String viewModelPasswordGetValue = TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            // registrationViewModel.password
            android.arch.lifecycle.MutableLiveData<String> registrationViewModelPassword = null;
            // registrationViewModel != null
            boolean registrationViewModelJavaLangObjectNull = false;
            // registrationViewModel
            RegistrationViewModel registrationViewModel = mViewModel;
            // registrationViewModel.password != null
            boolean registrationViewModelPasswordJavaLangObjectNull = false;



            registrationViewModelJavaLangObjectNull = (registrationViewModel) != (null);
            if (registrationViewModelJavaLangObjectNull) {




                registrationViewModelPassword = registrationViewModel.getPassword();

                registrationViewModelPasswordJavaLangObjectNull = (registrationViewModelPassword) != (null);
                if (registrationViewModelPasswordJavaLangObjectNull) {




                    registrationViewModelPassword.setValue(((String) (viewModelPasswordGetValue)));
                }
            }
        }
    };

    /**
     * Pending-work bits: 0x1 email error, 0x2 email, 0x4 last name error, 0x8 password, 0x10 code,
     * 0x20 last name, 0x40 first name, 0x80 first name error, 0x100 password error, 0x200
     * registration data, 0x400 view model, 0x800 full refresh. The constructor's invalidateAll
     * replaces the starting -1.
     */
    private long dirtyFlags = -1L;

    public RegistrationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 26 is the slot count, indices 0 to 25, the highest being the id-only loading view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private RegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the count of observed LiveData slots, local field ids 0 to 8. Arguments go to
        // superclass parameters by position; codeLayout, for instance, takes slot 21, a view found
        // by id, which is why it gets no setTag call below.
        super(bindingComponent, root, 9
                , (TextView) bindings[22]
                , (ImageView) bindings[16]
                , (ImageView) bindings[17]
                , (ImageView) bindings[1]
                , (TextInputEditText) bindings[10]
                , (TextInputLayout) bindings[21]
                , (TextView) bindings[20]
                , (View) bindings[24]
                , (TextInputEditText) bindings[7]
                , (TextInputLayout) bindings[6]
                , (TextInputEditText) bindings[3]
                , (TextInputLayout) bindings[2]
                , (TextInputEditText) bindings[5]
                , (TextInputLayout) bindings[4]
                , (ProgressBar) bindings[25]
                , (TextView) bindings[23]
                , (ConstraintLayout) bindings[12]
                , (TextView) bindings[14]
                , (TextInputEditText) bindings[9]
                , (TextInputLayout) bindings[8]
                , (ImageView) bindings[19]
                , (ScrollView) bindings[15]
                , (Button) bindings[11]
                , (TextView) bindings[13]
                , (ConstraintLayout) bindings[18]
                );
        // Tags are cleared only on views found by binding tag; setRootTag then attaches this
        // binding to the root.
        this.companyLogo.setTag(null);
        this.codeInput.setTag(null);
        this.emailInput.setTag(null);
        this.emailLayout.setTag(null);
        this.firstNameInput.setTag(null);
        this.firstNameLayout.setTag(null);
        this.lastNameInput.setTag(null);
        this.lastNameLayout.setTag(null);
        this.verifyContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.helpLink.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordLayout.setTag(null);
        this.continueButton.setTag(null);
        this.backButton.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new com.evsatia.client.ui.click.ClickListener(this, 3);
        // Each id given here is the sourceId that handleClick switches on: 1 continue button, 2
        // verify container, 3 back button, 4 help link.
        verifyClickListener = new com.evsatia.client.ui.click.ClickListener(this, 2);
        continueClickListener = new com.evsatia.client.ui.click.ClickListener(this, 1);
        helpClickListener = new com.evsatia.client.ui.click.ClickListener(this, 4);
        // Comes after the listener fields are assigned, so the pass it requests, with bit 0x800,
        // has real listeners to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x800 rather than ORing it in. Nothing is lost, since 0x800 is part of every
            // mask checked in executeBindings().
            dirtyFlags = 0x800L;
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
                return onChangeViewModelEmailError((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLastNameError((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCode((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelLastName((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelFirstName((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelFirstNameError((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelPasswordError((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks a change; other ids return false. The eight handlers below follow the
     * same pattern, each ORing in its own bit, so changes that arrive before the next pass
     * accumulate instead of replacing each other.
     */
    private boolean onChangeViewModelEmailError(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastNameError(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLastNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastName(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstName(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstNameError(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelFirstNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordError(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x100L;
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
            // registrationData
            CandidateData registrationData = this.mRegistrationData;
            // viewModel
            RegistrationViewModel viewModel = this.mViewModel;
            // registrationData.companyName
            String registrationDataCompanyName = null;
            // registrationData.candidate
            CandidateData.CandidateProfile registrationDataCandidate = null;
            // registrationData.logoImage
            String registrationDataLogoImage = null;
            // registrationData.candidate.firstName
            String registrationDataCandidateFirstName = null;
            // registrationData.candidate.lastName
            String registrationDataCandidateLastName = null;
            // registrationData.candidate.email
            String registrationDataCandidateEmail = null;
            // viewModel.emailError
            LiveData<Integer> viewModelEmailError = null;
            // viewModel.emailError.getValue()
            Integer viewModelEmailErrorGetValue = null;
            // viewModel.email
            LiveData<String> viewModelEmail = null;
            // viewModel.email.getValue()
            String viewModelEmailGetValue = null;
            // viewModel.lastError
            LiveData<Integer> viewModelLastError = null;
            // viewModel.lastError.getValue()
            Integer viewModelLastErrorGetValue = null;
            // viewModel.password
            LiveData<String> viewModelPassword = null;
            // viewModel.password.getValue()
            String viewModelPasswordGetValue = null;
            // viewModel.code
            LiveData<String> viewModelCode = null;
            // viewModel.code.getValue()
            String viewModelCodeGetValue = null;
            // viewModel.lastName
            LiveData<String> viewModelLastName = null;
            // viewModel.lastName.getValue()
            String viewModelLastNameGetValue = null;
            // viewModel.firstName
            LiveData<String> viewModelFirstName = null;
            // viewModel.firstName.getValue()
            String viewModelFirstNameGetValue = null;
            // viewModel.firstError
            LiveData<Integer> viewModelFirstError = null;
            // viewModel.firstError.getValue()
            Integer viewModelFirstErrorGetValue = null;
            // viewModel.passwordError
            LiveData<Integer> viewModelPasswordError = null;
            // viewModel.passwordError.getValue()
            Integer viewModelPasswordErrorGetValue = null;

        // 0xa00 is registration data (0x200) plus full refresh (0x800); a new view model alone
        // does not re-read it. CandidateData is read as plain fields and not observed, so later
        // edits to its fields appear only after setRegistrationData or invalidateAll is called
        // again.
        if ((dirtyFlags & 0xa00L) != 0) {
                if (registrationData != null) {
                    // read registrationData.companyName
                    registrationDataCompanyName = registrationData.companyName;
                    // read registrationData.candidate
                    registrationDataCandidate = registrationData.candidate;
                    // read registrationData.logoImage
                    registrationDataLogoImage = registrationData.logoImage;
                }


                // A null registrationData or candidate leaves the matching strings null, and those
                // nulls are still passed to the view helpers below.
                if (registrationDataCandidate != null) {
                    // read registrationData.candidate.firstName
                    registrationDataCandidateFirstName = registrationDataCandidate.firstName;
                    // read registrationData.candidate.lastName
                    registrationDataCandidateLastName = registrationDataCandidate.lastName;
                    // read registrationData.candidate.email
                    registrationDataCandidateEmail = registrationDataCandidate.email;
                }
        }
        // 0xdff covers the nine LiveData bits plus 0x400 and 0x800, everything except 0x200, so
        // new CandidateData alone skips all LiveData reads.
        if ((dirtyFlags & 0xdffL) != 0) {


                // Each block's mask is its own bit plus 0xc00. setViewModel gives flags 0x400:
                // 0x400 & 0xc01 is nonzero, so all nine blocks fetch their LiveData from the new
                // model and re-register, while 0x400 & 0xa00 and 0x400 & 0x800 are zero, so the
                // CandidateData views and the listeners stay as they are.
                if ((dirtyFlags & 0xc01L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.emailError
                            viewModelEmailError = viewModel.getEmailError();
                        }
                        // Registering again on each pass moves the observer in slot 0 to the
                        // current model's LiveData; a null model passes null, leaving slot 0
                        // unobserved and the error value null.
                        updateLiveDataRegistration(0, viewModelEmailError);


                        if (viewModelEmailError != null) {
                            // read viewModel.emailError.getValue()
                            viewModelEmailErrorGetValue = viewModelEmailError.getValue();
                        }
                }
                if ((dirtyFlags & 0xc02L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.email
                            viewModelEmail = viewModel.getEmail();
                        }
                        updateLiveDataRegistration(1, viewModelEmail);


                        if (viewModelEmail != null) {
                            // read viewModel.email.getValue()
                            viewModelEmailGetValue = viewModelEmail.getValue();
                        }
                }
                if ((dirtyFlags & 0xc04L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.lastError
                            viewModelLastError = viewModel.getLastNameError();
                        }
                        updateLiveDataRegistration(2, viewModelLastError);


                        if (viewModelLastError != null) {
                            // read viewModel.lastError.getValue()
                            viewModelLastErrorGetValue = viewModelLastError.getValue();
                        }
                }
                if ((dirtyFlags & 0xc08L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.getPassword();
                        }
                        updateLiveDataRegistration(3, viewModelPassword);


                        if (viewModelPassword != null) {
                            // read viewModel.password.getValue()
                            viewModelPasswordGetValue = viewModelPassword.getValue();
                        }
                }
                // Slot 4 reads getConfirmPassword, the same LiveData that codeInputListener writes
                // to.
                if ((dirtyFlags & 0xc10L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.code
                            viewModelCode = viewModel.getConfirmPassword();
                        }
                        updateLiveDataRegistration(4, viewModelCode);


                        if (viewModelCode != null) {
                            // read viewModel.code.getValue()
                            viewModelCodeGetValue = viewModelCode.getValue();
                        }
                }
                if ((dirtyFlags & 0xc20L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.lastName
                            viewModelLastName = viewModel.getLastName();
                        }
                        updateLiveDataRegistration(5, viewModelLastName);


                        if (viewModelLastName != null) {
                            // read viewModel.lastName.getValue()
                            viewModelLastNameGetValue = viewModelLastName.getValue();
                        }
                }
                if ((dirtyFlags & 0xc40L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.firstName
                            viewModelFirstName = viewModel.getFirstName();
                        }
                        updateLiveDataRegistration(6, viewModelFirstName);


                        if (viewModelFirstName != null) {
                            // read viewModel.firstName.getValue()
                            viewModelFirstNameGetValue = viewModelFirstName.getValue();
                        }
                }
                if ((dirtyFlags & 0xc80L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.firstError
                            viewModelFirstError = viewModel.getFirstNameError();
                        }
                        updateLiveDataRegistration(7, viewModelFirstError);


                        if (viewModelFirstError != null) {
                            // read viewModel.firstError.getValue()
                            viewModelFirstErrorGetValue = viewModelFirstError.getValue();
                        }
                }
                // 0xd00 is this block's bit 0x100 plus 0xc00, the same rule as the other masks.
                if ((dirtyFlags & 0xd00L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.passwordError
                            viewModelPasswordError = viewModel.getPasswordError();
                        }
                        updateLiveDataRegistration(8, viewModelPasswordError);


                        if (viewModelPasswordError != null) {
                            // read viewModel.passwordError.getValue()
                            viewModelPasswordErrorGetValue = viewModelPasswordError.getValue();
                        }
                }
        }
        // Applied only for new registration data or a full refresh. The email, first name and last
        // name inputs go through setEnabledIfNotEmpty with the candidate's values, while their
        // text comes from the view model blocks further down.
        if ((dirtyFlags & 0xa00L) != 0) {
            ViewBindings.loadImage(this.companyLogo, registrationDataLogoImage);
            ViewBindings.setEnabledIfNotEmpty(this.emailInput, registrationDataCandidateEmail);
            ViewBindings.setEnabledIfNotEmpty(this.firstNameInput, registrationDataCandidateFirstName);
            ViewBindings.setEnabledIfNotEmpty(this.lastNameInput, registrationDataCandidateLastName);
            // content description is only applied from API level 4 on
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.companyLogo.setContentDescription(registrationDataCompanyName);
            }
        }
        // Bit 0x800 is set by invalidateAll, so watchers and click listeners are attached on a
        // full refresh only; the listener fields are never reassigned in this class, so other
        // passes have nothing new to attach.
        if ((dirtyFlags & 0x800L) != 0) {
            ViewBindings.clearErrorOnTextChange(this.codeInput, this.codeLayout);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeInputListener);
            ViewBindings.clearErrorOnTextChange(this.emailInput, this.emailLayout);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputListener);
            ViewBindings.clearErrorOnTextChange(this.firstNameInput, this.firstNameLayout);
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, firstNameInputListener);
            ViewBindings.clearErrorOnTextChange(this.lastNameInput, this.lastNameLayout);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, lastNameInputListener);
            this.verifyContainer.setOnClickListener(verifyClickListener);
            this.helpLink.setOnClickListener(helpClickListener);
            ViewBindings.clearErrorOnTextChange(this.passwordInput, this.passwordLayout);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputListener);
            this.continueButton.setOnClickListener(continueClickListener);
            this.backButton.setOnClickListener(backClickListener);
        }
        // Text is written only when its own value, the view model or a full refresh is pending.
        // Typing in emailInput gives flags 0x2 through the listener round trip: 0x2 & 0xc02 is
        // nonzero, so the same text is written back and skipped as unchanged, while 0x2 & 0xc01 is
        // zero, so the email error is left alone.
        if ((dirtyFlags & 0xc10L) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, viewModelCodeGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmailGetValue);
        }
        // The error value is an Integer that is null when no model or LiveData is present or the
        // LiveData holds no value; it is passed to setErrorResource unchanged.
        if ((dirtyFlags & 0xc01L) != 0) {
            ViewBindings.setErrorResource(this.emailLayout, viewModelEmailErrorGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            TextViewBindingAdapter.setText(this.firstNameInput, viewModelFirstNameGetValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            ViewBindings.setErrorResource(this.firstNameLayout, viewModelFirstErrorGetValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            TextViewBindingAdapter.setText(this.lastNameInput, viewModelLastNameGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            ViewBindings.setErrorResource(this.lastNameLayout, viewModelLastErrorGetValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            ViewBindings.setErrorResource(this.passwordLayout, viewModelPasswordErrorGetValue);
        }
    }
    // callbacks
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // sourceId is the id given to each ClickListener in the constructor; an id outside 1 to 4
        // does nothing.
        switch(sourceId) {
            case 1: {
                boolean verticalViewModelJavaLangObjectNull = false;
                // viewModel
                RegistrationViewModel viewModel = mViewModel;



                // The view model is copied once, and a click with no model set is dropped without
                // error; cases 2 to 4 repeat this guard.
                verticalViewModelJavaLangObjectNull = (viewModel) != (null);
                if (verticalViewModelJavaLangObjectNull) {




                    viewModel.submit();
                }
                break;
            }
            case 2: {
                boolean verticalViewModelJavaLangObjectNull = false;
                // viewModel
                RegistrationViewModel viewModel = mViewModel;



                verticalViewModelJavaLangObjectNull = (viewModel) != (null);
                if (verticalViewModelJavaLangObjectNull) {




                    // Source id 2 comes from verifyContainer.
                    viewModel.onTosClick();
                }
                break;
            }
            case 3: {
                boolean verticalViewModelJavaLangObjectNull = false;
                // viewModel
                RegistrationViewModel viewModel = mViewModel;



                verticalViewModelJavaLangObjectNull = (viewModel) != (null);
                if (verticalViewModelJavaLangObjectNull) {




                    // Source id 3 comes from backButton.
                    viewModel.onLoginClick();
                }
                break;
            }
            case 4: {
                boolean verticalViewModelJavaLangObjectNull = false;
                // viewModel
                RegistrationViewModel viewModel = mViewModel;



                verticalViewModelJavaLangObjectNull = (viewModel) != (null);
                if (verticalViewModelJavaLangObjectNull) {




                    // Source id 4 comes from helpLink.
                    viewModel.onNeedHelpClick();
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.evsatia.client.BR.registrationData == variableId) {
            setRegistrationData((CandidateData) variable);
        }
        else if (com.evsatia.client.BR.viewModel == variableId) {
            setViewModel((RegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setRegistrationData(CandidateData RegistrationData) {
        this.mRegistrationData = RegistrationData;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(RegistrationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
