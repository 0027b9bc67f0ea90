package com.evsatia.client.di;

import com.evsatia.client.presentation.onboarding.flow.OnboardingFlowActivity;

import dagger.android.AndroidInjector;

public interface OnboardingFlowActivitySubcomponent extends AndroidInjector<OnboardingFlowActivity> {

  /**
   * Creates the members injector for one OnboardingFlowActivity instance.
   */
  interface Builder extends AndroidInjector.Factory<OnboardingFlowActivity> {}
}
