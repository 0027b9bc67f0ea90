/*
 * Abstract base for a talent marketplace experience form binding. It exposes eleven of the
 * layout's views, among them three text inputs, a check box and a spinner, and holds the
 * TalentMarketplaceExperienceViewModel that subclasses assign in setViewModel. The constructor
 * receives twenty-four views and keeps only those that have fields. getViewModel returns whatever
 * view model was stored, or null before one is.
 */
package com.evsatia.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.viewModel.talentMarketplace.experience.TalentMarketplaceExperienceViewModel;

public abstract class TalentMarketplaceExperienceBinding extends LiveDataBinding {
    // fields

    protected TalentMarketplaceExperienceViewModel mViewModel;

    /**
     * All eleven view fields are final and are assigned once, in the constructor, from positional
     * arguments.
     */
    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final EditText firstInput;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final EditText secondInput;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final EditText thirdInput;

    @NonNull
    public final TextView fourthLabel;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final TextView fifthLabel;

    @NonNull
    public final Spinner spinner;

    // methods

    public abstract void setViewModel(@Nullable TalentMarketplaceExperienceViewModel TalentMarketplaceExperienceViewModel);


    /**
     * Views are matched by position, and the parameter names differ from the fields. For example,
     * evsatiaLabel becomes firstLabel, username becomes firstInput, signUpLegend becomes
     * secondLabel, password becomes secondInput, termsLabel becomes thirdLabel, dollarAmount
     * becomes thirdInput, currencyGBP becomes fourthLabel and termsText becomes fifthLabel.
     * Arguments not listed are not stored.
     */
    protected TalentMarketplaceExperienceBinding(Object bindingComponent, View root, int localFieldCount,
                                                 TextView evsatiaLabel, ConstraintLayout loginContainer, EditText username, TextView signUpLegend, TextView passwordLabel, EditText password, TextView termsLabel, ImageView iconImage,
                                                 ErrorView registerContainer, TextView errorText, FrameLayout progressOverlay, TextView currencyDollar, EditText dollarAmount, ProgressBar loadingIndicator, TextView currencyGBP, ConstraintLayout continueContainer, TextView voluntaryWorkLabel, AppCompatCheckBox checkBox, Button primaryButton, ConstraintLayout buttonContainer, TextView evsatiaText, TextView termsText, TextView footerText, Spinner spinner) {
        // The superclass receives only the component, the root and the local field count; the
        // assignments that follow decide which views are kept.
        super(bindingComponent, root, localFieldCount);
        this.firstLabel = evsatiaLabel;
        this.firstInput = username;
        this.secondLabel = signUpLegend;
        this.secondInput = password;
        this.thirdLabel = termsLabel;
        // iconImage, checkBox and spinner keep their parameter names; every other stored field is
        // renamed as the constructor note lists.
        this.iconImage = iconImage;
        this.thirdInput = dollarAmount;
        this.fourthLabel = currencyGBP;
        this.checkBox = checkBox;
        this.fifthLabel = termsText;
        this.spinner = spinner;
    }

    public TalentMarketplaceExperienceViewModel getViewModel() {
        return mViewModel;
    }
}
