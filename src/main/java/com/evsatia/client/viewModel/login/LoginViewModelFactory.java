package com.evsatia.client.viewModel.login;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.util.KeyValueStore;

import e.c.c_2;

/**
 * userRepositoryProvider supplies a KeyValueStore, not a user type. Wiring must keep the order
 * SessionManager, then KeyValueStore.
 */
public final class LoginViewModelFactory implements c_2<LoginViewModel> {
  private final g.a.a_2<SessionManager> sessionRepositoryProvider;

  private final g.a.a_2<KeyValueStore> userRepositoryProvider;

  public LoginViewModelFactory(
      g.a.a_2<SessionManager> sessionRepositoryProvider, g.a.a_2<KeyValueStore> userRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static LoginViewModelFactory create(
      g.a.a_2<SessionManager> sessionRepositoryProvider, g.a.a_2<KeyValueStore> userRepositoryProvider) {
    return new LoginViewModelFactory(sessionRepositoryProvider, userRepositoryProvider);
  }

  public static LoginViewModel newInstance(
      SessionManager sessionRepository, KeyValueStore userRepository) {
    // Argument order follows the LoginViewModel constructor. The two types differ, so swapping
    // them fails to compile.
    return new LoginViewModel(sessionRepository, userRepository);
  }

  @Override
  public LoginViewModel get() {
    return newInstance(sessionRepositoryProvider.get(), userRepositoryProvider.get());
  }
}
