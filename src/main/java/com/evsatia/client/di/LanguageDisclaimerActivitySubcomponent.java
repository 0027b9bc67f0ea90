package com.evsatia.client.di;

import com.evsatia.client.view.digitalInterview.LanguageDisclaimerActivity;

import dagger.android.AndroidInjector;

public interface LanguageDisclaimerActivitySubcomponent extends AndroidInjector<LanguageDisclaimerActivity> {

  /**
   * Creates the members injector for one LanguageDisclaimerActivity instance.
   */
  interface Builder extends AndroidInjector.Factory<LanguageDisclaimerActivity> {}
}
