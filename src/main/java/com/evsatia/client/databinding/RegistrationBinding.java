/*
 * Abstract base for the registration form binding: it exposes the form's inputs, their layouts,
 * the company logo and the clickable views as public final fields, and holds two bound variables,
 * a CandidateData and a RegistrationViewModel. A subclass must implement both setters;
 * getViewModel returns the stored model, null until one is set.
 */
package com.evsatia.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evsatia.client.core.model.CandidateData;
import com.evsatia.client.presentation.authentication.registration.RegistrationViewModel;

public abstract class RegistrationBinding extends LiveDataBinding {
    public final ImageView companyLogo;
    public final TextInputEditText codeInput;
    public final TextInputLayout codeLayout;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextInputEditText firstNameInput;
    public final TextInputLayout firstNameLayout;
    public final TextInputEditText lastNameInput;
    public final TextInputLayout lastNameLayout;
    public final ConstraintLayout verifyContainer;
    public final TextView helpLink;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final Button continueButton;
    public final TextView backButton;
    /**
     * Protected so the subclass setter can store it and its binding pass can read it; no getter is
     * provided here.
     */
    protected CandidateData mRegistrationData;
    protected RegistrationViewModel mViewModel;

    /**
     * Views arrive in a fixed positional order that a subclass must match exactly when it calls
     * this constructor; of the twenty-five views passed, only the fifteen declared as fields are
     * kept, and the rest stay reachable only through the root view.
     */
    protected RegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView headerText, ImageView backgroundImage, ImageView companyBackgroundImage, ImageView companyLogo
        , TextInputEditText codeInput, TextInputLayout codeLayout, TextView footerContent, View footerDivider
        , TextInputEditText emailInput, TextInputLayout emailLayout, TextInputEditText firstNameInput
        , TextInputLayout firstNameLayout, TextInputEditText lastNameInput, TextInputLayout lastNameLayout
        , ProgressBar loading, TextView loginText, ConstraintLayout verifyContainer, TextView helpLink
        , TextInputEditText passwordInput, TextInputLayout passwordLayout, ImageView resentHint, ScrollView scrollView
        , Button continueButton, TextView backButton, ConstraintLayout verifyCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companyLogo = companyLogo;
        this.codeInput = codeInput;
        this.codeLayout = codeLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.firstNameInput = firstNameInput;
        this.firstNameLayout = firstNameLayout;
        this.lastNameInput = lastNameInput;
        this.lastNameLayout = lastNameLayout;
        this.verifyContainer = verifyContainer;
        this.helpLink = helpLink;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.continueButton = continueButton;
        this.backButton = backButton;
    }

    public abstract void setRegistrationData(CandidateData RegistrationData);

    public abstract void setViewModel(RegistrationViewModel ViewModel);

    public RegistrationViewModel getViewModel() {
        return mViewModel;
    }
}
