package com.evsatia.client.view.talentMarketplace;

import com.evsatia.client.di.ViewModelFactory;

public final class TalentMarketplaceActivity_MembersInjector implements dagger.MembersInjector<TalentMarketplaceActivity> {
    /**
     * This activity's field is viewModelFactory, not viewModelProviderFactory.
     */
    public static void injectDependency(TalentMarketplaceActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
