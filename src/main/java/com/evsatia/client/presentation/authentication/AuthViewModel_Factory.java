/*
 * Builds AuthViewModel instances from four providers held since construction. get asks each
 * provider for a value and passes the values, in constructor order, to newInstance, which can also
 * be called without providers. create is a static alternative to the constructor.
 */
package com.evsatia.client.presentation.authentication;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.session.SessionStore;
import com.evsatia.client.support.api.ApiManager;
import com.evsatia.client.util.KeyValueStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  /**
   * Argument position, not field name, decides where each value goes. The session provider
   * supplies a KeyValueStore and the analytics provider a SessionStore.
   */
  private final Provider<SessionManager> authRepositoryProvider;

  private final Provider<KeyValueStore> sessionProvider;

  private final Provider<SessionStore> analyticsProvider;

  private final Provider<ApiManager> supportApiProvider;

  public AuthViewModel_Factory(Provider<SessionManager> authRepositoryProvider, Provider<KeyValueStore> sessionProvider, Provider<SessionStore> analyticsProvider, Provider<ApiManager> supportApiProvider) {
    this.authRepositoryProvider = authRepositoryProvider;

    this.sessionProvider = sessionProvider;

    this.analyticsProvider = analyticsProvider;

    this.supportApiProvider = supportApiProvider;
  }

  @Override
  public AuthViewModel get() {
    // Providers are queried on every call, so whether dependencies are shared depends on each
    // provider's scope.
    return newInstance(authRepositoryProvider.get(), sessionProvider.get(), analyticsProvider.get(), supportApiProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<SessionManager> authRepositoryProvider, Provider<KeyValueStore> sessionProvider, Provider<SessionStore> analyticsProvider, Provider<ApiManager> supportApiProvider) {
    return new AuthViewModel_Factory(authRepositoryProvider, sessionProvider, analyticsProvider, supportApiProvider);
  }

  public static AuthViewModel newInstance(SessionManager authRepository, KeyValueStore session, SessionStore analytics, ApiManager supportApi) {
    return new AuthViewModel(authRepository, session, analytics, supportApi);
  }
}
