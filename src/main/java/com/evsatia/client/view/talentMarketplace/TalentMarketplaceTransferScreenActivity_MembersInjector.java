package com.evsatia.client.view.talentMarketplace;

import com.evsatia.client.di.ViewModelFactory;

public final class TalentMarketplaceTransferScreenActivity_MembersInjector implements dagger.MembersInjector<TalentMarketplaceTransferScreenActivity> {
    /**
     * Writes viewModelFactory on the activity, so that field must stay package-visible for this
     * write.
     */
    public static void injectDependency(TalentMarketplaceTransferScreenActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
