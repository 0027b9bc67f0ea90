package com.evsatia.client.presentation;

import com.evsatia.client.di.ViewModelFactory;

import dagger.MembersInjector;

public final class CustomerNoticeFragmentInjector
  implements MembersInjector<CustomerNoticeFragment>
{

  /**
   * Assigns the given factory to the fragment's viewModelFactory field.
   */
  public static void injectUserSession(CustomerNoticeFragment instance, ViewModelFactory viewModelFactory)
  {
    instance.viewModelFactory = viewModelFactory;
  }
}
