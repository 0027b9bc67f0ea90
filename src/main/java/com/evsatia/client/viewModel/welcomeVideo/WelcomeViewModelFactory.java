package com.evsatia.client.viewModel.welcomeVideo;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.support.api.ApiManager;

import e.c.c_2;

/**
 * SessionManager comes first and ApiManager second, the reverse of the other factories that take
 * ApiManager. Callers must follow this order.
 */
public final class WelcomeViewModelFactory implements c_2<WelcomeViewModel> {
  private final g.a.a_2<SessionManager> sessionRepositoryProvider;

  private final g.a.a_2<ApiManager> supportApiProvider;

  public WelcomeViewModelFactory(
      g.a.a_2<SessionManager> sessionRepositoryProvider, g.a.a_2<ApiManager> supportApiProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.supportApiProvider = supportApiProvider;
  }

  public static WelcomeViewModelFactory create(
      g.a.a_2<SessionManager> sessionRepositoryProvider, g.a.a_2<ApiManager> supportApiProvider) {
    return new WelcomeViewModelFactory(sessionRepositoryProvider, supportApiProvider);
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
