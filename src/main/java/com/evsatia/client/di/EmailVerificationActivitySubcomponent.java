package com.evsatia.client.di;

import com.evsatia.client.view.emailVerification.EmailVerificationActivity;

import dagger.android.AndroidInjector;

public interface EmailVerificationActivitySubcomponent extends AndroidInjector<EmailVerificationActivity> {

  /**
   * Creates the members injector for one EmailVerificationActivity instance.
   */
  interface Builder extends AndroidInjector.Factory<EmailVerificationActivity> {}
}
