package com.evsatia.client.core;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.support.api.ApiManager;

import e.c.c_2;

import g.a.a_2;

/**
 * Each get() reads all three providers again and builds a new ResultsRepository. Its
 * OnboardingRepository is whatever that provider returns at that moment.
 */
public final class ResultsRepositoryFactory implements c_2<ResultsRepository> {
  private final a_2<ApiManager>           apiProvider;
  private final a_2<SessionManager>       profileProvider;
  private final a_2<OnboardingRepository> onboardingProvider;

  public ResultsRepositoryFactory(
      a_2<ApiManager> apiProvider,
      a_2<SessionManager> profileProvider,
      a_2<OnboardingRepository> onboardingProvider) {
    this.apiProvider = apiProvider;
    this.profileProvider = profileProvider;
    this.onboardingProvider = onboardingProvider;
  }

  @Override
  public ResultsRepository get() {
    return newInstance(
        apiProvider.get(),
        profileProvider.get(),
        onboardingProvider.get());
  }

  public static ResultsRepositoryFactory create(
      a_2<ApiManager> apiProvider,
      a_2<SessionManager> profileProvider,
      a_2<OnboardingRepository> onboardingProvider) {
    return new ResultsRepositoryFactory(
        apiProvider,
        profileProvider,
        onboardingProvider);
  }

  /**
   * Argument order matches the ResultsRepository constructor: api, then session manager, then
   * onboarding repository.
   */
  public static ResultsRepository newInstance(
      ApiManager api,
      SessionManager profileRepository,
      OnboardingRepository onboardingRepository) {
    return new ResultsRepository(api, profileRepository, onboardingRepository);
  }
}
