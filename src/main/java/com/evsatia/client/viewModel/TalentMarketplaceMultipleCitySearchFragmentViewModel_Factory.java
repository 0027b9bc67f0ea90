/*
 * Builds TalentMarketplaceMultipleCitySearchFragmentViewModel instances the same way as the
 * current-city factory. Two providers are stored at construction, and each get() resolves an
 * ApiManager and a ResultListLiveData and hands them to newInstance. Every call therefore creates
 * a new view model.
 */
package com.evsatia.client.viewModel;

import com.evsatia.client.state.ResultListLiveData;
import com.evsatia.client.support.api.ApiManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TalentMarketplaceMultipleCitySearchFragmentViewModel_Factory implements Factory<TalentMarketplaceMultipleCitySearchFragmentViewModel> {
  private final Provider<ApiManager> apiProvider;

  /**
   * Typed to ResultListLiveData, unlike the current-city factory, which takes ResultLiveData; the
   * two factories are otherwise shaped alike.
   */
  private final Provider<ResultListLiveData> repositoryProvider;

  public TalentMarketplaceMultipleCitySearchFragmentViewModel_Factory(
      Provider<ApiManager> apiProvider, Provider<ResultListLiveData> repositoryProvider) {
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TalentMarketplaceMultipleCitySearchFragmentViewModel get() {
    return newInstance(apiProvider.get(), repositoryProvider.get());
  }

  public static TalentMarketplaceMultipleCitySearchFragmentViewModel_Factory create(
      Provider<ApiManager> apiProvider, Provider<ResultListLiveData> repositoryProvider) {
    return new TalentMarketplaceMultipleCitySearchFragmentViewModel_Factory(apiProvider, repositoryProvider);
  }

  /**
   * Static, so a caller that already holds both dependencies can build the view model without
   * wrapping them in providers.
   */
  public static TalentMarketplaceMultipleCitySearchFragmentViewModel newInstance(ApiManager api,
      ResultListLiveData repository) {
    return new TalentMarketplaceMultipleCitySearchFragmentViewModel(api, repository);
  }
}
