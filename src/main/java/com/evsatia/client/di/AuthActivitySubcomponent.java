/*
 * Declares a Dagger subcomponent that injects an AuthActivity, with a nested builder inherited
 * from AndroidInjector.Builder.
 */
package com.evsatia.client.di;

import com.evsatia.client.presentation.authentication.AuthActivity;

import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface AuthActivitySubcomponent extends AndroidInjector<AuthActivity> {

  @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<AuthActivity> {}
}
