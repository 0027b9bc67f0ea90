package com.evsatia.client.core;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.support.api.ApiManager;

import e.c.c_2;

import g.a.a_2;

/**
 * Each get() reads both providers again and builds a separate OnboardingRepository. Nothing is
 * kept between calls.
 */
public final class OnboardingRepositoryFactory implements c_2<OnboardingRepository> {
  private final a_2<ApiManager>     apiProvider;
  private final a_2<SessionManager> profileProvider;

  public OnboardingRepositoryFactory(
      a_2<ApiManager> apiProvider,
      a_2<SessionManager> profileProvider) {
    this.apiProvider = apiProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public OnboardingRepository get() {
    return newInstance(
        apiProvider.get(),
        profileProvider.get());
  }

  public static OnboardingRepositoryFactory create(
      a_2<ApiManager> apiProvider,
      a_2<SessionManager> profileProvider) {
    return new OnboardingRepositoryFactory(
        apiProvider,
        profileProvider);
  }

  /**
   * Argument order matches the OnboardingRepository constructor: api first, then the session
   * manager.
   */
  public static OnboardingRepository newInstance(
      ApiManager api,
      SessionManager profileRepository) {
    return new OnboardingRepository(api, profileRepository);
  }
}
