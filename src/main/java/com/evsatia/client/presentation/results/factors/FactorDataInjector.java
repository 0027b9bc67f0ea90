/*
 * Dagger members injector that sets a FactorsFragment's keyValueStore field. injectMembers asks
 * the provider on each call. The static method assigns a given store directly.
 */
package com.evsatia.client.presentation.results.factors;

import javax.inject.Provider;

import com.evsatia.client.util.KeyValueStore;

public final class FactorDataInjector implements dagger.MembersInjector<FactorsFragment> {
    private final Provider<KeyValueStore> dataSourceProvider;

    public FactorDataInjector(Provider<KeyValueStore> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public void injectMembers(FactorsFragment instance) {
        injectDataSource(instance, dataSourceProvider.get());
    }

    public static void injectDataSource(FactorsFragment instance, KeyValueStore dataSource) {
        instance.keyValueStore = dataSource;
    }
}
