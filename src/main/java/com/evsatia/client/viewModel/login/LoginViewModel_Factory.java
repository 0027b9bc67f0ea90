/*
 * get takes one value from each provider and passes them to newInstance, which builds a
 * LoginViewModel. Nothing is cached, so every get makes a new view model from freshly provided
 * values.
 */
package com.evsatia.client.viewModel.login;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.util.KeyValueStore;

import dagger.internal.Factory;

/**
 * userRepositoryProvider supplies a KeyValueStore, not a user type. Wiring must keep the order
 * SessionManager, then KeyValueStore.
 */
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * Source of the SessionManager given first to the LoginViewModel constructor.
   */
  private final javax.inject.Provider<SessionManager> sessionRepositoryProvider;

  private final javax.inject.Provider<KeyValueStore> userRepositoryProvider;

  public LoginViewModel_Factory(
      javax.inject.Provider<SessionManager> sessionRepositoryProvider, javax.inject.Provider<KeyValueStore> userRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Static twin of the constructor, taking the providers in the same order.
   */
  public static LoginViewModel_Factory create(
      javax.inject.Provider<SessionManager> sessionRepositoryProvider, javax.inject.Provider<KeyValueStore> userRepositoryProvider) {
    return new LoginViewModel_Factory(sessionRepositoryProvider, userRepositoryProvider);
  }

  public static LoginViewModel newInstance(
      SessionManager sessionRepository, KeyValueStore userRepository) {
    // Argument order follows the LoginViewModel constructor. The two types differ, so swapping
    // them fails to compile.
    return new LoginViewModel(sessionRepository, userRepository);
  }

  @Override
  public LoginViewModel get() {
    // Each provider is called once per get. Whether two view models share a value depends on how
    // those providers are scoped.
    return newInstance(sessionRepositoryProvider.get(), userRepositoryProvider.get());
  }
}
