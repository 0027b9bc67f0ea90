package com.evsatia.client.view.talentMarketplace;

import com.evsatia.client.di.ViewModelFactory;
import javax.inject.Provider;

/**
 * Gives a TalentMarketplaceTransferScreenActivity its ViewModelFactory as a dagger
 * MembersInjector. The constructor keeps the provider. Each injectMembers call draws one factory
 * from it and hands it to the static injectViewModelProviderFactory, which performs the single
 * field write and can be called directly.
 */
public final class TalentMarketplaceTransferScreenActivity_MembersInjector implements dagger.MembersInjector<TalentMarketplaceTransferScreenActivity> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public TalentMarketplaceTransferScreenActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(TalentMarketplaceTransferScreenActivity instance) {
        // The activity must be injected before it reads its factory, since the field stays unset
        // until this call. Whether the factory is new on each call depends on how the provider is
        // bound.
        injectViewModelProviderFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Writes viewModelProviderFactory on the activity, so that field must stay package-visible for this
     * write.
     */
    public static void injectViewModelProviderFactory(TalentMarketplaceTransferScreenActivity instance, ViewModelFactory viewModelFactory) {
        // A null factory is stored as null, and a later call replaces the value.
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
