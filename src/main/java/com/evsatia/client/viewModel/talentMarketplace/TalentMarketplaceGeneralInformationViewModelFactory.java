package com.evsatia.client.viewModel.talentMarketplace;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.support.api.ApiManager;

/**
 * Three providers, read in the same order the view model constructor takes them: ApiManager,
 * SessionManager, UserProfile.
 */
public final class TalentMarketplaceGeneralInformationViewModelFactory implements e.c.c_2<TalentMarketplaceGeneralInformationViewModel> {
  private final g.a.a_2<ApiManager> supportApiProvider;

  private final g.a.a_2<SessionManager> sessionRepositoryProvider;

  /**
   * Despite its name, this field yields a UserProfile.
   */
  private final g.a.a_2<UserProfile> generalInformationRepositoryProvider;

  public TalentMarketplaceGeneralInformationViewModelFactory(
      g.a.a_2<ApiManager> supportApiProvider,
      g.a.a_2<SessionManager> sessionRepositoryProvider,
      g.a.a_2<UserProfile> generalInformationRepositoryProvider) {
    this.supportApiProvider = supportApiProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.generalInformationRepositoryProvider = generalInformationRepositoryProvider;
  }

  public static TalentMarketplaceGeneralInformationViewModelFactory create(
      g.a.a_2<ApiManager> supportApiProvider,
      g.a.a_2<SessionManager> sessionRepositoryProvider,
      g.a.a_2<UserProfile> generalInformationRepositoryProvider) {
    return new TalentMarketplaceGeneralInformationViewModelFactory(
        supportApiProvider, sessionRepositoryProvider, generalInformationRepositoryProvider);
  }

  public static TalentMarketplaceGeneralInformationViewModel newInstance(
      ApiManager supportApi,
      SessionManager sessionRepository,
      UserProfile generalInformationRepository) {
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
