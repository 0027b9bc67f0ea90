/*
 * Fills a RegistrationFragment's view-model factory and key-value store fields. injectMembers
 * takes a new value from each provider on every call and passes it to the static setters. The
 * setters write the fragment's package-visible fields directly, so either field can also be set
 * alone without a provider.
 */
package com.evsatia.client.presentation.authentication.registration;

import javax.inject.Provider;

import com.evsatia.client.di.ViewModelFactory;
import com.evsatia.client.util.KeyValueStore;

public final class RegistrationMembersInjector implements dagger.MembersInjector<RegistrationFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;
    private final Provider<KeyValueStore> preferencesProvider;

    public RegistrationMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<KeyValueStore> preferencesProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(RegistrationFragment instance) {
        // The factory is injected before the store. Each provider is asked for a value every time
        // injectMembers runs.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectPreferences(instance, preferencesProvider.get());
    }

    public static void injectViewModelFactory(RegistrationFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectPreferences(RegistrationFragment instance, KeyValueStore preferences) {
        instance.preferences = preferences;
    }
}
