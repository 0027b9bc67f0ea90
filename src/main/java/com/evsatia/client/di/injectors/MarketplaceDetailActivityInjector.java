package com.evsatia.client.di.injectors;

import com.evsatia.client.view.talentMarketplace.registration.ExperienceFragment;

import dagger.android.AndroidInjector;

/**
 * Injects dependencies into ExperienceFragment
 */
public interface MarketplaceDetailActivityInjector extends AndroidInjector<ExperienceFragment> {
  /**
   * Factory Dagger uses to build this injector for each ExperienceFragment.
   */
  interface Builder extends AndroidInjector.Factory<ExperienceFragment> { }
}
