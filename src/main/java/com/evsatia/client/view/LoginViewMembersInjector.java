package com.evsatia.client.view;

import com.evsatia.client.di.ViewModelFactory;
import com.evsatia.client.util.KeyValueStore;

/**
 * Assigns LoginFragment fields directly, so those fields must not be private.
 */
public final class LoginViewMembersInjector implements dagger.MembersInjector<LoginFragment> {

    public static void injectDependency(LoginFragment instance, ViewModelFactory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }

    public static void injectHelper(LoginFragment instance, KeyValueStore kvStore) {
        instance.kvStore = kvStore;
    }
}
