/*
 * Base data binding for the onboarding screen. Of the nine views its constructor receives, it
 * keeps only the included continue card binding, and it leaves setViewModel to the subclass.
 */
package com.evsatia.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsatia.client.presentation.onboarding.privacyPolicy.PrivacyPolicyViewModel;

abstract public class OnboardingBindingBase extends LiveDataBinding {

    @NonNull
    public final PrivacyPolicyBindingBase continueCardBinding;

    protected OnboardingBindingBase(Object $localFieldCount, View $root, int localFieldCount, @NonNull PrivacyPolicyBindingBase continueCardBinding, @NonNull ProgressBar loading, @NonNull LinearLayout loadingLayout, @NonNull NestedScrollView nestedScroll, @NonNull LinearLayout onboardingLinearLayout, @NonNull LinearLayout rootView, @NonNull TextView toolbarTitle, @NonNull Toolbar tooolbar, @NonNull Toolbar toolbar) {
        super($localFieldCount, $root, localFieldCount);
        this.continueCardBinding = continueCardBinding;
        // Registering the card as a contained binding makes the child's rebind requests go through
        // this binding, so both are bound together.
        setContainedBinding(this.continueCardBinding);
    }

    public abstract void setViewModel(
            PrivacyPolicyViewModel viewModel);
}
