package com.evsatia.client.di;

import com.evsatia.client.presentation.authentication.AuthActivity;

import dagger.android.AndroidInjector;

public interface AuthActivitySubcomponent extends AndroidInjector<AuthActivity> {

  /**
   * Creates the members injector for one AuthActivity instance.
   */
  interface Builder extends AndroidInjector.Factory<AuthActivity> {}
}
