/*
 * Dagger subcomponent that injects one TalentMarketplaceOnboardingActivity; AndroidInjectorsModule
 * lists it and binds its Builder under that activity's key.
 */
package com.evsatia.client.di;

import com.evsatia.client.view.talentMarketplace.skills.TalentMarketplaceOnboardingActivity;

import dagger.android.AndroidInjector;
import dagger.Subcomponent;

/**
 * It declares no modules, so it injects only from bindings its parent supplies.
 */
@Subcomponent
public interface TalentMarketplaceOnboardingActivitySubcomponent extends AndroidInjector<TalentMarketplaceOnboardingActivity> {

  /**
   * Creates the members injector for one TalentMarketplaceOnboardingActivity instance.
   */
  @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<TalentMarketplaceOnboardingActivity> {}
}
