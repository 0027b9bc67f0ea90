/*
 * Fills the viewModelProviderFactory field of a CurrentCitySearchFragment under dagger's
 * MembersInjector contract. injectMembers asks the held provider for a factory on each call, then
 * hands it to the static injectDependency, which does the plain field write.
 */
package com.evsatia.client.view.citySearch;

import com.evsatia.client.di.ViewModelFactory;
import javax.inject.Provider;

public final class ProfileStepOneMembersInjector implements dagger.MembersInjector<CurrentCitySearchFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public ProfileStepOneMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(CurrentCitySearchFragment instance) {
        injectDependency(instance, viewModelFactoryProvider.get());
    }

    public static void injectDependency(CurrentCitySearchFragment instance, ViewModelFactory viewModelFactory) {
        // Overwrites any earlier value with no null check, so a second injection replaces the
        // first factory.
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
