package com.evsatia.client.presentation.authentication.registration;

import com.evsatia.client.di.ViewModelFactory;
import com.evsatia.client.util.KeyValueStore;

public final class RegistrationMembersInjector implements dagger.MembersInjector<RegistrationFragment> {
    /**
     * Writes straight into the fragment's fields, so viewModelFactory and preferences must stay
     * visible to this package.
     */
    public static void injectViewModelFactory(RegistrationFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectPreferences(RegistrationFragment instance, KeyValueStore preferences) {
        instance.preferences = preferences;
    }
}
