/*
 * Declares a Dagger subcomponent that injects a LanguageDisclaimerActivity; its nested builder
 * extends AndroidInjector.Builder for that activity.
 */
package com.evsatia.client.di;

import com.evsatia.client.view.digitalInterview.LanguageDisclaimerActivity;

import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface LanguageDisclaimerActivitySubcomponent extends AndroidInjector<LanguageDisclaimerActivity> {

  @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<LanguageDisclaimerActivity> {}
}
