/*
 * Dagger subcomponent bound to ExperienceFragment; the nested Builder lets dagger.android seed it
 * with the fragment instance, then build and inject.
 */
package com.evsatia.client.di.injectors;

import com.evsatia.client.view.talentMarketplace.registration.ExperienceFragment;

import dagger.android.AndroidInjector;
import dagger.Subcomponent;

/**
 * Injects dependencies into ExperienceFragment
 */
@Subcomponent
public interface MarketplaceDetailActivityInjector extends AndroidInjector<ExperienceFragment> {
  @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<ExperienceFragment> {}
}
