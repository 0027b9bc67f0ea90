/*
 * Dagger factory for GameManager. get() takes a KeyValueStore, an ApiManager and a SessionManager
 * from their providers on each call and passes them to newInstance, which calls the constructor;
 * create() only stores the three providers. Because the constructor runs init, each get() call
 * builds a new game cache and a new session subscription.
 */
package com.evsatia.client.game;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.support.api.ApiManager;
import com.evsatia.client.util.KeyValueStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameManagerFactory implements Factory<GameManager> {
  private final Provider<KeyValueStore> kVStoreProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public GameManagerFactory(Provider<KeyValueStore> kVStoreProvider,
      Provider<ApiManager> apiManagerProvider, Provider<SessionManager> sessionManagerProvider) {
    this.kVStoreProvider = kVStoreProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public GameManager get() {
    // The argument order must follow the constructor: store, API manager, session manager.
    return newInstance(kVStoreProvider.get(), apiManagerProvider.get(), sessionManagerProvider.get());
  }

  public static GameManagerFactory create(Provider<KeyValueStore> kVStoreProvider,
      Provider<ApiManager> apiManagerProvider, Provider<SessionManager> sessionManagerProvider) {
    return new GameManagerFactory(kVStoreProvider, apiManagerProvider, sessionManagerProvider);
  }

  public static GameManager newInstance(KeyValueStore keyValueStore, ApiManager api,
      SessionManager sessionManager) {
    return new GameManager(keyValueStore, api, sessionManager);
  }
}
