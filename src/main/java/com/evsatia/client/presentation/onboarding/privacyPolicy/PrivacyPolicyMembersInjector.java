package com.evsatia.client.presentation.onboarding.privacyPolicy;

import com.evsatia.client.di.ViewModelFactory;

public final class PrivacyPolicyMembersInjector implements dagger.MembersInjector<PrivacyPolicyFragment> {
  /**
   * Writes the fragment field directly. It must run before the fragment uses viewModelFactory.
   */
  public static void injectProfile(PrivacyPolicyFragment instance, ViewModelFactory factory) {
    instance.viewModelFactory = factory;
  }
}
