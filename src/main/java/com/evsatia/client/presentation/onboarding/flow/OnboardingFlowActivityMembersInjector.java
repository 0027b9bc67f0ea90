package com.evsatia.client.presentation.onboarding.flow;

import com.evsatia.client.di.ViewModelFactory;

public final class OnboardingFlowActivityMembersInjector implements dagger.MembersInjector<OnboardingFlowActivity> {
  /**
   * Writes straight to the field, so viewModelFactory must stay visible within this package.
   */
  public static void injectDependency(OnboardingFlowActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
