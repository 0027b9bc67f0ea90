package com.evsatia.client.presentation.authentication;

import com.evsatia.client.di.ViewModelFactory;

import dagger.MembersInjector;

public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  /**
   * Writes the field directly, so it must stay non-private and visible from this package.
   */
  public static void injectViewModelProviderFactory(AuthActivity instance, ViewModelFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
