package com.evsatia.client.view.talentMarketplace;

import com.evsatia.client.di.ViewModelFactory;

public final class TalentMarketplaceStepMembersInjector implements dagger.MembersInjector<TalentMarketplaceEducationFragment> {
    /**
     * Fills TalentMarketplaceEducationFragment's viewModelProviderFactory with no null check;
     * later calls overwrite it.
     */
    public static void injectDependency(TalentMarketplaceEducationFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
