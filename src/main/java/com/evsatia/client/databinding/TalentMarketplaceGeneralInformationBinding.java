/*
 * Abstract binding for a general information form. Its constructor takes twenty-five views and
 * passes only the binding component, root and local field count to the base class, keeping none of
 * the views as fields. There is no view model field or getter, so the view model reaches a
 * subclass only through the abstract setViewModel.
 */
package com.evsatia.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceGeneralInformationViewModel;

public abstract class TalentMarketplaceGeneralInformationBinding extends LiveDataBinding {

    protected TalentMarketplaceGeneralInformationBinding(Object bindingComponent, View root, int localFieldCount
         , ConstraintLayout formLayout
         , TextView termsText
         , CheckBox termsCheckbox
         , TextView termsCheckboxLabel
         , TextView submissionTitle
         , TextView userNameTitle
         , View socialSharingDivider
         , Spinner countrySpinner
         , TextView countryLabel
         , ErrorView errorView
         , TextView saveButtonLabel
         , FrameLayout saveButton
         , TextView workingStatusTitle
         , TextView workingStatusHint
         , Spinner workingStatusSpinner
         , TextView workingStatusLabel
         , TextView workingStatusDescription
         , ProgressBar progressBar
         , TextView loadingLabel
         , AppCompatCheckBox input
         , Button actionContainer
         , ConstraintLayout typeformSurveyPrompt
         , TextView typeformSurveyText
         , TextView typeformSurveyLink
         , View typeformDivider
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(TalentMarketplaceGeneralInformationViewModel viewModel);

}
