/*
 * Declares a Dagger subcomponent that injects a TalentMarketplaceTransferScreenActivity; its
 * nested builder extends AndroidInjector.Builder for that activity.
 */
package com.evsatia.client.di;

import com.evsatia.client.view.talentMarketplace.TalentMarketplaceTransferScreenActivity;

import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface TalentMarketplaceTransferScreenActivitySubcomponent extends AndroidInjector<TalentMarketplaceTransferScreenActivity> {

  @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<TalentMarketplaceTransferScreenActivity> {}
}
