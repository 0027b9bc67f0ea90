/*
 * Builds TalentMarketplaceTransferScreenViewModel either from three providers or directly from
 * objects the caller already has. The graph calls create once to keep the providers. Each get()
 * then asks them for an ApiManager, a KeyValueStore and a SessionManager and hands the three to
 * newInstance, the only place the view model's constructor is called. Nothing is shared between
 * calls apart from the providers, so whether two view models share a dependency depends entirely
 * on what those providers return.
 */
package com.evsatia.client.viewModel.talentMarketplace;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.support.api.ApiManager;
import com.evsatia.client.util.KeyValueStore;

/**
 * The order differs from the general-information factory: KeyValueStore comes before
 * SessionManager.
 */
public final class TalentMarketplaceTransferScreenViewModel_Factory implements dagger.internal.Factory<TalentMarketplaceTransferScreenViewModel> {
  private final javax.inject.Provider<ApiManager> supportApiProvider;

  /**
   * Supplies the KeyValueStore, which is passed to the view model as its second argument.
   */
  private final javax.inject.Provider<KeyValueStore> userRepositoryProvider;

  private final javax.inject.Provider<SessionManager> sessionRepositoryProvider;

  public TalentMarketplaceTransferScreenViewModel_Factory(
      javax.inject.Provider<ApiManager> supportApiProvider,
      javax.inject.Provider<KeyValueStore> userRepositoryProvider,
      javax.inject.Provider<SessionManager> sessionRepositoryProvider) {
    this.supportApiProvider = supportApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  /**
   * Works the same as the constructor: it only keeps the providers, and none of them is asked for
   * a value until get() runs.
   */
  public static TalentMarketplaceTransferScreenViewModel_Factory create(
      javax.inject.Provider<ApiManager> supportApiProvider,
      javax.inject.Provider<KeyValueStore> userRepositoryProvider,
      javax.inject.Provider<SessionManager> sessionRepositoryProvider) {
    return new TalentMarketplaceTransferScreenViewModel_Factory(
        supportApiProvider, userRepositoryProvider, sessionRepositoryProvider);
  }

  /**
   * Static path for callers that already hold the three dependencies. It skips the providers
   * entirely.
   */
  public static TalentMarketplaceTransferScreenViewModel newInstance(
      ApiManager supportApi,
      KeyValueStore userRepository,
      SessionManager sessionRepository) {
    return new TalentMarketplaceTransferScreenViewModel(
        supportApi, userRepository, sessionRepository);
  }

  @Override
  public TalentMarketplaceTransferScreenViewModel get() {
    // Providers are read left to right on each call. If an earlier one fails, the later ones are
    // never asked.
    return newInstance(
        supportApiProvider.get(),
        userRepositoryProvider.get(),
        sessionRepositoryProvider.get());
  }
}
