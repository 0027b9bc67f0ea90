/*
 * Fills the viewModelProviderFactory field of a MultipleCitySearchFragment as a dagger
 * MembersInjector. The provider is fixed at construction; each injectMembers call takes one
 * factory from it and passes it to injectDependency, which can also be called directly with a
 * ready factory.
 */
package com.evsatia.client.view.citySearch;

import com.evsatia.client.di.ViewModelFactory;
import javax.inject.Provider;

public final class ProfileStepTwoMembersInjector implements dagger.MembersInjector<MultipleCitySearchFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public ProfileStepTwoMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(MultipleCitySearchFragment instance) {
        // One get() per call, so injecting the same fragment twice writes the field twice.
        injectDependency(instance, viewModelFactoryProvider.get());
    }

    public static void injectDependency(MultipleCitySearchFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
