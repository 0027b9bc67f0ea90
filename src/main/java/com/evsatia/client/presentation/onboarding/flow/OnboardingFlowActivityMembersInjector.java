/*
 * Sets OnboardingFlowActivity's viewModelFactory field, taking a fresh value from the provider on
 * each injection. The static injectDependency lets a caller assign a factory directly without a
 * provider.
 */
package com.evsatia.client.presentation.onboarding.flow;

import javax.inject.Provider;

import com.evsatia.client.di.ViewModelFactory;

public final class OnboardingFlowActivityMembersInjector implements dagger.MembersInjector<OnboardingFlowActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public OnboardingFlowActivityMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(OnboardingFlowActivity instance) {
    injectDependency(instance, viewModelFactoryProvider.get());
  }

  public static void injectDependency(OnboardingFlowActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
