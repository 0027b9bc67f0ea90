package com.evsatia.client.core;

import com.evsatia.client.support.api.ApiManager;

import e.c.c_2;

import g.a.a_2;

/**
 * Every get() makes a new SkillRepository, so each one starts with its own empty city cache.
 */
public final class SkillRepositoryFactory implements c_2<SkillRepository> {
  private final a_2<ApiManager> apiProvider;

  public SkillRepositoryFactory(a_2<ApiManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

    @Override public SkillRepository get() {
        return create(apiProvider.get());
    }

    public static SkillRepositoryFactory create(a_2<ApiManager> apiProvider) {
        return new SkillRepositoryFactory(apiProvider);
    }

    public static SkillRepository create(ApiManager api) {
        return new SkillRepository(api);
    }
}
