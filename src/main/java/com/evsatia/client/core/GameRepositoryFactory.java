/*
 * Dagger factory for GameRepository: get() resolves the ApiManager provider on each call and hands
 * it to the static create(ApiManager), which calls the constructor and returns a new repository.
 */
package com.evsatia.client.core;

import com.evsatia.client.support.api.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameRepositoryFactory implements Factory<GameRepository> {
  private final Provider<ApiManager> apiProvider;

  public GameRepositoryFactory(Provider<ApiManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

    @Override public GameRepository get() {
        return create(apiProvider.get());
    }

    public static GameRepositoryFactory create(Provider<ApiManager> apiProvider) {
        return new GameRepositoryFactory(apiProvider);
    }

    public static GameRepository create(ApiManager api) {
        return new GameRepository(api);
    }
}
