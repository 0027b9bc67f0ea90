/*
 * Sets LoginFragment's viewModelProviderFactory and kvStore fields for dagger. injectMembers takes
 * one value from each Provider at call time and passes it to the static setter for that field. The
 * fields are assigned directly, so they can't be private in LoginFragment, and either static
 * setter can be called alone to set one field.
 */
package com.evsatia.client.view;

import com.evsatia.client.di.ViewModelFactory;
import com.evsatia.client.util.KeyValueStore;
import javax.inject.Provider;

public final class LoginViewMembersInjector implements dagger.MembersInjector<LoginFragment> {
    private final Provider<ViewModelFactory> viewModelProviderFactoryProvider;
    private final Provider<KeyValueStore> kvStoreProvider;

    public LoginViewMembersInjector(Provider<ViewModelFactory> viewModelProviderFactoryProvider, Provider<KeyValueStore> kvStoreProvider) {
        this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
        this.kvStoreProvider = kvStoreProvider;
    }

    @Override
    public void injectMembers(LoginFragment instance) {
        injectDependency(instance, viewModelProviderFactoryProvider.get());
        injectHelper(instance, kvStoreProvider.get());
    }

    public static void injectDependency(LoginFragment instance, ViewModelFactory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }

    public static void injectHelper(LoginFragment instance, KeyValueStore kvStore) {
        instance.kvStore = kvStore;
    }
}
