package com.evsatia.client.di;

import com.evsatia.client.view.talentMarketplace.TalentMarketplaceTransferScreenActivity;

import dagger.android.AndroidInjector;

public interface TalentMarketplaceTransferScreenActivitySubcomponent extends AndroidInjector<TalentMarketplaceTransferScreenActivity> {

  /**
   * Creates the members injector for one TalentMarketplaceTransferScreenActivity instance.
   */
  interface Builder extends AndroidInjector.Factory<TalentMarketplaceTransferScreenActivity> {}
}
