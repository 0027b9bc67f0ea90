/*
 * Sets the privacy policy fragment's viewModelFactory field from the supplied provider.
 */
package com.evsatia.client.presentation.onboarding.privacyPolicy;

import javax.inject.Provider;

import com.evsatia.client.di.ViewModelFactory;

public final class PrivacyPolicyMembersInjector implements dagger.MembersInjector<PrivacyPolicyFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PrivacyPolicyMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(PrivacyPolicyFragment instance) {
    // A factory is taken from the provider on every injection; the static injectProfile lets
    // callers set the field with a factory they already hold.
    injectProfile(instance, viewModelFactoryProvider.get());
  }

  public static void injectProfile(PrivacyPolicyFragment instance, ViewModelFactory factory) {
    instance.viewModelFactory = factory;
  }
}
