/*
 * Dagger factory for MatchRepository2. get() takes an ApiManager and a SessionManager from their
 * providers and hands them to newInstance, which calls the constructor; create() only wraps the
 * two providers. Each get() call builds a new repository, and with it a new session subscription.
 */
package com.evsatia.client.core;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.support.api.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MatchRepositoryFactory implements Factory<MatchRepository2> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public MatchRepositoryFactory(Provider<ApiManager> apiManagerProvider, Provider<SessionManager> sessionManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public MatchRepository2 get() {
    // The providers are queried on every call, not once at creation.
    return newInstance(apiManagerProvider.get(), sessionManagerProvider.get());
  }

  public static MatchRepositoryFactory create(Provider<ApiManager> apiManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new MatchRepositoryFactory(apiManagerProvider, sessionManagerProvider);
  }

  public static MatchRepository2 newInstance(ApiManager apiManager,
      SessionManager sessionManager) {
    return new MatchRepository2(apiManager, sessionManager);
  }
}
