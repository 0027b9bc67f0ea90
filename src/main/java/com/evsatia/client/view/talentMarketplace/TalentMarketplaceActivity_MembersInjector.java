package com.evsatia.client.view.talentMarketplace;

import com.evsatia.client.di.ViewModelFactory;
import javax.inject.Provider;

/**
 * Fills the viewModelProviderFactory field of a TalentMarketplaceActivity from a ViewModelFactory
 * provider. injectMembers fetches a factory on every call. It passes the factory to the static
 * injectViewModelProviderFactory, which is also usable with a factory obtained some other way.
 */
public final class TalentMarketplaceActivity_MembersInjector implements dagger.MembersInjector<TalentMarketplaceActivity> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public TalentMarketplaceActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(TalentMarketplaceActivity instance) {
        // Re-injecting the same activity asks the provider again and overwrites the earlier
        // factory.
        injectViewModelProviderFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * This activity's field is viewModelProviderFactory, not viewModelFactory.
     */
    public static void injectViewModelProviderFactory(TalentMarketplaceActivity instance, ViewModelFactory viewModelFactory) {
        // No null check; whatever the provider returned is stored.
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
