package com.evsatia.client.view.digitalInterview;

import com.evsatia.client.di.ViewModelFactory;
import com.evsatia.client.util.KeyValueStore;

public final class LanguageDisclaimerActivity_MembersInjector implements dagger.MembersInjector<LanguageDisclaimerActivity> {
    /**
     * Stores the KeyValueStore in keyValueStore; the two inject methods set separate fields, so
     * their order does not matter.
     */
    public static void injectPresenter(LanguageDisclaimerActivity instance, KeyValueStore keyValueStore) {
        instance.keyValueStore = keyValueStore;
    }

    public static void injectDependency(LanguageDisclaimerActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
