/*
 * Builds TalentMarketplaceCurrentCitySearchFragmentViewModel instances under Dagger's Factory
 * contract. The constructor only stores the two providers, and nothing is resolved until get()
 * runs. get() then pulls one ApiManager and one ResultLiveData and passes them through newInstance
 * to the view model constructor, so every call yields a new view model.
 */
package com.evsatia.client.viewModel;

import com.evsatia.client.state.ResultLiveData;
import com.evsatia.client.support.api.ApiManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TalentMarketplaceCurrentCitySearchFragmentViewModel_Factory implements Factory<TalentMarketplaceCurrentCitySearchFragmentViewModel> {
  /**
   * Resolved on each get() call rather than at construction, so which instance arrives depends on
   * how this provider is bound.
   */
  private final Provider<ApiManager> apiProvider;

  private final Provider<ResultLiveData> repositoryProvider;

  public TalentMarketplaceCurrentCitySearchFragmentViewModel_Factory(
      Provider<ApiManager> apiProvider, Provider<ResultLiveData> repositoryProvider) {
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TalentMarketplaceCurrentCitySearchFragmentViewModel get() {
    // Providers are read in constructor order, and because the two types differ, swapping them
    // would fail to compile.
    return newInstance(apiProvider.get(), repositoryProvider.get());
  }

  public static TalentMarketplaceCurrentCitySearchFragmentViewModel_Factory create(
      Provider<ApiManager> apiProvider, Provider<ResultLiveData> repositoryProvider) {
    return new TalentMarketplaceCurrentCitySearchFragmentViewModel_Factory(apiProvider, repositoryProvider);
  }

  public static TalentMarketplaceCurrentCitySearchFragmentViewModel newInstance(ApiManager api,
      ResultLiveData repository) {
    return new TalentMarketplaceCurrentCitySearchFragmentViewModel(api, repository);
  }
}
