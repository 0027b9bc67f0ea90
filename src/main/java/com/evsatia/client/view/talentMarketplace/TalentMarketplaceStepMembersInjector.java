package com.evsatia.client.view.talentMarketplace;

import com.evsatia.client.di.ViewModelFactory;
import javax.inject.Provider;

/**
 * Injects a ViewModelFactory into a TalentMarketplaceEducationFragment, the type bound in the
 * MembersInjector generic despite the class name. injectMembers takes one factory per call from
 * the provider and passes it to injectDependency, which sets viewModelProviderFactory.
 */
public final class TalentMarketplaceStepMembersInjector implements dagger.MembersInjector<TalentMarketplaceEducationFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public TalentMarketplaceStepMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(TalentMarketplaceEducationFragment instance) {
        // Any exception from get() propagates and the field keeps its prior value.
        injectDependency(instance, viewModelFactoryProvider.get());
    }

    public static void injectDependency(TalentMarketplaceEducationFragment instance, ViewModelFactory viewModelFactory) {
        // Overwrites any earlier factory.
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
