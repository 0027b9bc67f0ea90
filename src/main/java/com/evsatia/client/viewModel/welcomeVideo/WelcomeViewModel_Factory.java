/*
 * Builds WelcomeViewModel instances. create keeps one provider for the SessionManager and one for
 * the ApiManager. Each get() resolves them in that order and passes the results to newInstance,
 * which calls the constructor. newInstance can also be called directly with both objects, skipping
 * the providers.
 */
package com.evsatia.client.viewModel.welcomeVideo;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.support.api.ApiManager;

import dagger.internal.Factory;

/**
 * SessionManager comes first and ApiManager second, the reverse of the other factories that take
 * ApiManager. Callers must follow this order.
 */
public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  /**
   * Supplies the SessionManager, the view model's first argument.
   */
  private final javax.inject.Provider<SessionManager> sessionRepositoryProvider;

  private final javax.inject.Provider<ApiManager> supportApiProvider;

  public WelcomeViewModel_Factory(
      javax.inject.Provider<SessionManager> sessionRepositoryProvider, javax.inject.Provider<ApiManager> supportApiProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.supportApiProvider = supportApiProvider;
  }

  /**
   * Only keeps the providers; a view model is built later, once for each get().
   */
  public static WelcomeViewModel_Factory create(
      javax.inject.Provider<SessionManager> sessionRepositoryProvider, javax.inject.Provider<ApiManager> supportApiProvider) {
    return new WelcomeViewModel_Factory(sessionRepositoryProvider, supportApiProvider);
  }

  public static WelcomeViewModel newInstance(
      SessionManager sessionRepository, ApiManager supportApi) {
    return new WelcomeViewModel(sessionRepository, supportApi);
  }

  @Override
  public WelcomeViewModel get() {
    // Builds a new WelcomeViewModel on each call from the current provider results.
    return newInstance(sessionRepositoryProvider.get(), supportApiProvider.get());
  }
}
