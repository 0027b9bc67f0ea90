/*
 * Dagger subcomponent bound to TalentMarketplaceEducationFragment; its nested Builder lets
 * dagger.android seed it with the fragment instance before building it and injecting.
 */
package com.evsatia.client.di.injectors;

import com.evsatia.client.view.talentMarketplace.TalentMarketplaceEducationFragment;

import dagger.android.AndroidInjector;
import dagger.Subcomponent;

/**
 * Injects dependencies into TalentMarketplaceEducationFragment
 */
@Subcomponent
public interface MarketplaceActivityInjector extends AndroidInjector<TalentMarketplaceEducationFragment> {
  @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<TalentMarketplaceEducationFragment> {}
}
