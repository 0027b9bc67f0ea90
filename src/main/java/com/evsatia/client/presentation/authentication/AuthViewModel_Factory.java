package com.evsatia.client.presentation.authentication;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.session.SessionStore;
import com.evsatia.client.support.api.ApiManager;
import com.evsatia.client.util.KeyValueStore;

import e.c.c_2;
import g.a.a_2;

/**
 * Field names do not match their types. Argument order is what matters: SessionManager,
 * KeyValueStore, SessionStore, ApiManager.
 */
public final class AuthViewModel_Factory implements c_2<AuthViewModel> {
  private final a_2<SessionManager> authRepositoryProvider;

  private final a_2<KeyValueStore> sessionProvider;

  private final a_2<SessionStore> analyticsProvider;

  private final a_2<ApiManager> supportApiProvider;

  public AuthViewModel_Factory(a_2<SessionManager> authRepositoryProvider, a_2<KeyValueStore> sessionProvider, a_2<SessionStore> analyticsProvider, a_2<ApiManager> supportApiProvider) {
    this.authRepositoryProvider = authRepositoryProvider;

    this.sessionProvider = sessionProvider;

    this.analyticsProvider = analyticsProvider;

    this.supportApiProvider = supportApiProvider;
  }

  @Override
  public AuthViewModel get() {
    return newInstance(authRepositoryProvider.get(), sessionProvider.get(), analyticsProvider.get(), supportApiProvider.get());
  }

  public static AuthViewModel_Factory create(a_2<SessionManager> authRepositoryProvider, a_2<KeyValueStore> sessionProvider, a_2<SessionStore> analyticsProvider, a_2<ApiManager> supportApiProvider) {
    return new AuthViewModel_Factory(authRepositoryProvider, sessionProvider, analyticsProvider, supportApiProvider);
  }

  /**
   * Builds the view model from dependencies already in hand.
   */
  public static AuthViewModel newInstance(SessionManager authRepository, KeyValueStore session, SessionStore analytics, ApiManager supportApi) {
    return new AuthViewModel(authRepository, session, analytics, supportApi);
  }
}
