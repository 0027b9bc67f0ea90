package com.evsatia.client.core;

import com.evsatia.client.support.api.ApiManager;

import e.c.c_2;

import g.a.a_2;

/**
 * Every get() makes a new GameRepository with its own traits cache, so cached data is not shared
 * between instances.
 */
public final class GameRepositoryFactory implements c_2<GameRepository> {
  private final a_2<ApiManager> apiProvider;

  public GameRepositoryFactory(a_2<ApiManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

    @Override public GameRepository get() {
        return create(apiProvider.get());
    }

    public static GameRepositoryFactory create(a_2<ApiManager> apiProvider) {
        return new GameRepositoryFactory(apiProvider);
    }

    public static GameRepository create(ApiManager api) {
        return new GameRepository(api);
    }
}
