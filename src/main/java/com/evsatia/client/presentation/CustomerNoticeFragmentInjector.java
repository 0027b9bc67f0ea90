/*
 * Dagger members injector for CustomerNoticeFragment. injectMembers pulls a ViewModelFactory from
 * the provider and hands it to the static helper, which writes it straight into the fragment's
 * field.
 */
package com.evsatia.client.presentation;

import javax.inject.Provider;

import com.evsatia.client.di.ViewModelFactory;

import dagger.MembersInjector;

public final class CustomerNoticeFragmentInjector
  implements MembersInjector<CustomerNoticeFragment>
{
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CustomerNoticeFragmentInjector(Provider<ViewModelFactory> viewModelFactoryProvider)
  {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(CustomerNoticeFragment instance)
  {
    // The provider is called on every injection, so whether each fragment gets a new factory
    // depends on how that binding is scoped.
    injectUserSession(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the given factory to the fragment's viewModelProviderFactory field.
   */
  public static void injectUserSession(CustomerNoticeFragment instance, ViewModelFactory viewModelFactory)
  {
    instance.viewModelProviderFactory = viewModelFactory;
  }
}
