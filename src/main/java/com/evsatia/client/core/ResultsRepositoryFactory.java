/*
 * Dagger factory for ResultsRepository. It holds providers for ApiManager, SessionManager and
 * OnboardingRepository; get() resolves the three in that order and passes them to newInstance,
 * which calls the constructor, while create only stores the providers in a new factory.
 */
package com.evsatia.client.core;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.support.api.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultsRepositoryFactory implements Factory<ResultsRepository> {
  private final Provider<ApiManager>           apiProvider;
  private final Provider<SessionManager>       profileProvider;
  private final Provider<OnboardingRepository> onboardingProvider;

  public ResultsRepositoryFactory(
      Provider<ApiManager> apiProvider,
      Provider<SessionManager> profileProvider,
      Provider<OnboardingRepository> onboardingProvider) {
    this.apiProvider = apiProvider;
    this.profileProvider = profileProvider;
    this.onboardingProvider = onboardingProvider;
  }

  @Override
  public ResultsRepository get() {
    // Each call resolves all three providers again and returns a new repository, so
    // ResultsRepository shares an OnboardingRepository with others only when that provider returns
    // a shared one.
    return newInstance(
        apiProvider.get(),
        profileProvider.get(),
        onboardingProvider.get());
  }

  public static ResultsRepositoryFactory create(
      Provider<ApiManager> apiProvider,
      Provider<SessionManager> profileProvider,
      Provider<OnboardingRepository> onboardingProvider) {
    return new ResultsRepositoryFactory(
        apiProvider,
        profileProvider,
        onboardingProvider);
  }

  public static ResultsRepository newInstance(
      ApiManager api,
      SessionManager profileRepository,
      OnboardingRepository onboardingRepository) {
    return new ResultsRepository(api, profileRepository, onboardingRepository);
  }
}
