package com.evsatia.client.view.talentMarketplace.registration;

import com.evsatia.client.di.ViewModelFactory;
import javax.inject.Provider;

/**
 * Supplies an ExperienceFragment with a ViewModelFactory. The fragment's field, named
 * viewModelFactoryProvider, receives the factory itself rather than a provider. injectMembers
 * takes one factory per call from the held provider and forwards it to the static method, which
 * does the assignment.
 */
public final class ExperienceFragment_MembersInjector implements dagger.MembersInjector<ExperienceFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public ExperienceFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(ExperienceFragment instance) {
        // One get() per call; injecting twice writes the field twice.
        injectViewModelFactoryProvider(instance, viewModelFactoryProvider.get());
    }

    /**
     * Depends on the field name viewModelFactoryProvider; renaming it in the fragment breaks this.
     */
    public static void injectViewModelFactoryProvider(ExperienceFragment instance, ViewModelFactory viewModelFactory) {
        // Plain assignment with no null check.
        instance.viewModelFactoryProvider = viewModelFactory;
    }
}
