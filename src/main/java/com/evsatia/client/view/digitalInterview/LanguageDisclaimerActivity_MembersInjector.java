/*
 * Gives a LanguageDisclaimerActivity both a KeyValueStore and a ViewModelFactory, each taken from
 * its own provider held since construction. injectMembers sets keyValueStore first and
 * viewModelProviderFactory second, with one get() per provider per call. Each static method sets
 * exactly one field and can be used on its own.
 */
package com.evsatia.client.view.digitalInterview;

import com.evsatia.client.di.ViewModelFactory;
import com.evsatia.client.util.KeyValueStore;
import javax.inject.Provider;

public final class LanguageDisclaimerActivity_MembersInjector implements dagger.MembersInjector<LanguageDisclaimerActivity> {
    private final Provider<KeyValueStore> keyValueStoreProvider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public LanguageDisclaimerActivity_MembersInjector(Provider<KeyValueStore> keyValueStoreProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.keyValueStoreProvider = keyValueStoreProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(LanguageDisclaimerActivity instance) {
        // The calls run in sequence, so if this get() throws, viewModelProviderFactory is never
        // written.
        injectKeyValueStore(instance, keyValueStoreProvider.get());
        injectViewModelProviderFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectKeyValueStore(LanguageDisclaimerActivity instance, KeyValueStore keyValueStore) {
        // Overwrites any store already on the activity.
        instance.keyValueStore = keyValueStore;
    }

    public static void injectViewModelProviderFactory(LanguageDisclaimerActivity instance, ViewModelFactory viewModelFactory) {
        // Separate from the store injection, so either field can be set without the other.
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
