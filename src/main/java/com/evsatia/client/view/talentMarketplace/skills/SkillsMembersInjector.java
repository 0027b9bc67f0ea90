package com.evsatia.client.view.talentMarketplace.skills;

import com.evsatia.client.di.ViewModelFactory;
import com.evsatia.client.search.SkillListAdapter;

public final class SkillsMembersInjector implements dagger.MembersInjector<TalentMarketplaceSkillsFragment> {
    public static void injectDependency(TalentMarketplaceSkillsFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }

    /**
     * Stores the SkillListAdapter as the fragment's adapter by reference; injectDependency sets a
     * different field, so either may run first.
     */
    public static void injectService(TalentMarketplaceSkillsFragment instance, SkillListAdapter adapter) {
        instance.adapter = adapter;
    }
}
