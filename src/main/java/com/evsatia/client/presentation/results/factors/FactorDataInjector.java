package com.evsatia.client.presentation.results.factors;

import com.evsatia.client.util.KeyValueStore;

public final class FactorDataInjector implements dagger.MembersInjector<FactorsFragment> {
    /**
     * Sets keyValueStore directly on the fragment, without any null check.
     */
    public static void injectDataSource(FactorsFragment instance, KeyValueStore dataSource) {
        instance.keyValueStore = dataSource;
    }
}
