/*
 * Dagger factory for OnboardingRepository. It keeps providers for ApiManager and SessionManager;
 * get() resolves both in that order and passes them to newInstance, which calls the constructor,
 * while create only wraps the two providers in a new factory.
 */
package com.evsatia.client.core;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.support.api.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingRepositoryFactory implements Factory<OnboardingRepository> {
  private final Provider<ApiManager>     apiProvider;
  private final Provider<SessionManager> profileProvider;

  public OnboardingRepositoryFactory(
      Provider<ApiManager> apiProvider,
      Provider<SessionManager> profileProvider) {
    this.apiProvider = apiProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public OnboardingRepository get() {
    // Each call resolves both providers again and builds a new repository, so any sharing of
    // instances is left to the providers.
    return newInstance(
        apiProvider.get(),
        profileProvider.get());
  }

  public static OnboardingRepositoryFactory create(
      Provider<ApiManager> apiProvider,
      Provider<SessionManager> profileProvider) {
    return new OnboardingRepositoryFactory(
        apiProvider,
        profileProvider);
  }

  public static OnboardingRepository newInstance(
      ApiManager api,
      SessionManager profileRepository) {
    return new OnboardingRepository(api, profileRepository);
  }
}
