package com.evsatia.client.presentation.authentication;

import com.evsatia.client.di.ViewModelFactory;

import e.b_2;

public final class AuthActivity_MembersInjector implements b_2<AuthActivity> {
  /**
   * Writes the field directly, so it must stay non-private and visible from this package.
   */
  public static void injectViewModelProviderFactory(AuthActivity instance, ViewModelFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
