/*
 * Dagger factory for FactorsRepository. get asks the ApiManager provider on each call and builds a
 * new repository, with no caching here. The static providesFactorsRepository builds one directly
 * from a given ApiManager.
 */
package com.evsatia.client.presentation.results.factors;

import com.evsatia.client.support.api.ApiManager;

public final class FactorPresenter_Factory implements dagger.internal.Factory<FactorsRepository> {
    private final javax.inject.Provider<ApiManager> apiProvider;

    public FactorPresenter_Factory(javax.inject.Provider<ApiManager> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public FactorsRepository get() {
        return providesFactorsRepository(apiProvider.get());
    }

    public static FactorPresenter_Factory create(javax.inject.Provider<ApiManager> apiProvider) {
        return new FactorPresenter_Factory(apiProvider);
    }

    public static FactorsRepository providesFactorsRepository(ApiManager api) {
        return new FactorsRepository(api);
    }
}
