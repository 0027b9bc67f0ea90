package com.evsatia.client.di.injectors;

import com.evsatia.client.view.talentMarketplace.TalentMarketplaceEducationFragment;

import dagger.android.AndroidInjector;

/**
 * Injects dependencies into TalentMarketplaceEducationFragment
 */
public interface MarketplaceActivityInjector extends AndroidInjector<TalentMarketplaceEducationFragment> {
  /**
   * Factory Dagger uses to build this injector for each TalentMarketplaceEducationFragment.
   */
  interface Builder extends AndroidInjector.Factory<TalentMarketplaceEducationFragment> { }
}
