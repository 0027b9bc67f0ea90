/*
 * The three providers arrive through create or the constructor in one fixed order and are kept in
 * fields. get resolves them and passes the values to newInstance in that same order. The
 * UserProfile is read from its provider at build time, so a view model built later sees whatever
 * profile the provider gives then.
 */
package com.evsatia.client.viewModel.talentMarketplace;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.support.api.ApiManager;

/**
 * Three providers, read in the same order the view model constructor takes them: ApiManager,
 * SessionManager, UserProfile.
 */
public final class TalentMarketplaceGeneralInformationViewModel_Factory implements dagger.internal.Factory<TalentMarketplaceGeneralInformationViewModel> {
  /**
   * Supplies the first constructor argument, an ApiManager.
   */
  private final javax.inject.Provider<ApiManager> supportApiProvider;

  /**
   * Supplies the second constructor argument, a SessionManager.
   */
  private final javax.inject.Provider<SessionManager> sessionRepositoryProvider;

  /**
   * Despite its name, this field yields a UserProfile.
   */
  private final javax.inject.Provider<UserProfile> generalInformationRepositoryProvider;

  public TalentMarketplaceGeneralInformationViewModel_Factory(
      javax.inject.Provider<ApiManager> supportApiProvider,
      javax.inject.Provider<SessionManager> sessionRepositoryProvider,
      javax.inject.Provider<UserProfile> generalInformationRepositoryProvider) {
    this.supportApiProvider = supportApiProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.generalInformationRepositoryProvider = generalInformationRepositoryProvider;
  }

  /**
   * Static twin of the constructor with the same parameter order.
   */
  public static TalentMarketplaceGeneralInformationViewModel_Factory create(
      javax.inject.Provider<ApiManager> supportApiProvider,
      javax.inject.Provider<SessionManager> sessionRepositoryProvider,
      javax.inject.Provider<UserProfile> generalInformationRepositoryProvider) {
    return new TalentMarketplaceGeneralInformationViewModel_Factory(
        supportApiProvider, sessionRepositoryProvider, generalInformationRepositoryProvider);
  }

  /**
   * Takes ready values instead of providers, so the view model can be built without the dependency
   * graph.
   */
  public static TalentMarketplaceGeneralInformationViewModel newInstance(
      ApiManager supportApi,
      SessionManager sessionRepository,
      UserProfile generalInformationRepository) {
    // The three values reach the constructor unchanged and in the order received.
    return new TalentMarketplaceGeneralInformationViewModel(
        supportApi, sessionRepository, generalInformationRepository);
  }

  @Override
  public TalentMarketplaceGeneralInformationViewModel get() {
    // All three providers are resolved again on each call and a new view model is built. Nothing
    // is cached here.
    return newInstance(
        supportApiProvider.get(),
        sessionRepositoryProvider.get(),
        generalInformationRepositoryProvider.get());
  }
}
