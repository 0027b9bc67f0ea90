package com.evsatia.client.di;

import com.evsatia.client.view.talentMarketplace.TalentMarketplaceActivity;

import dagger.android.AndroidInjector;

public interface TalentMarketplaceActivitySubcomponent extends AndroidInjector<TalentMarketplaceActivity> {

  /**
   * Creates the members injector for one TalentMarketplaceActivity instance.
   */
  interface Builder extends AndroidInjector.Factory<TalentMarketplaceActivity> {}
}
