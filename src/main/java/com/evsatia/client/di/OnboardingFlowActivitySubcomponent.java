/*
 * Declares a Dagger subcomponent that injects an OnboardingFlowActivity; its nested builder
 * extends AndroidInjector.Builder for that activity.
 */
package com.evsatia.client.di;

import com.evsatia.client.presentation.onboarding.flow.OnboardingFlowActivity;

import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface OnboardingFlowActivitySubcomponent extends AndroidInjector<OnboardingFlowActivity> {

  @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<OnboardingFlowActivity> {}
}
