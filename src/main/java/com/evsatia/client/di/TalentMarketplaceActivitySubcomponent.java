/*
 * Declares a Dagger subcomponent that injects a TalentMarketplaceActivity; its nested builder
 * extends AndroidInjector.Builder for that activity.
 */
package com.evsatia.client.di;

import com.evsatia.client.view.talentMarketplace.TalentMarketplaceActivity;

import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface TalentMarketplaceActivitySubcomponent extends AndroidInjector<TalentMarketplaceActivity> {

  @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<TalentMarketplaceActivity> {}
}
