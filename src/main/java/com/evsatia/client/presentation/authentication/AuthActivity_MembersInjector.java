/*
 * Sets the view-model factory field of an AuthActivity. injectMembers asks the provider for a
 * value on each call and hands it to the static setter, which can also be called directly with a
 * ready factory.
 */
package com.evsatia.client.presentation.authentication;

import javax.inject.Provider;

import com.evsatia.client.di.ViewModelFactory;

import dagger.MembersInjector;

public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  private final Provider<ViewModelFactory> viewModelProviderFactoryProvider;

  public AuthActivity_MembersInjector(Provider<ViewModelFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(AuthActivity instance, ViewModelFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
