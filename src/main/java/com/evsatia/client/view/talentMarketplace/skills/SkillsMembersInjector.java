package com.evsatia.client.view.talentMarketplace.skills;

import com.evsatia.client.di.ViewModelFactory;
import com.evsatia.client.search.SkillListAdapter;
import javax.inject.Provider;

/**
 * Injects two members into a TalentMarketplaceSkillsFragment: a ViewModelFactory into
 * viewModelProviderFactory through injectDependency, and a SkillListAdapter into adapter through
 * injectService. Each member comes from its own provider, supplied to the constructor in that
 * order. injectMembers sets the factory first and the adapter second.
 */
public final class SkillsMembersInjector implements dagger.MembersInjector<TalentMarketplaceSkillsFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;
    private final Provider<SkillListAdapter> adapterProvider;

    public SkillsMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<SkillListAdapter> adapterProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public void injectMembers(TalentMarketplaceSkillsFragment instance) {
        injectDependency(instance, viewModelFactoryProvider.get());
        // The calls run in sequence, so if the factory get() above throws, the adapter is never
        // set.
        injectService(instance, adapterProvider.get());
    }

    public static void injectDependency(TalentMarketplaceSkillsFragment instance, ViewModelFactory viewModelFactory) {
        // Each static method writes one field and can be called alone.
        instance.viewModelProviderFactory = viewModelFactory;
    }

    public static void injectService(TalentMarketplaceSkillsFragment instance, SkillListAdapter adapter) {
        // Stores whatever adapter the provider returned and replaces any adapter already set.
        instance.adapter = adapter;
    }
}
