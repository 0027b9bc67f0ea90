/*
 * Dagger factory for SkillRepository: get() resolves the ApiManager provider on each call and
 * passes it to the static create(ApiManager), which calls the constructor and returns a new
 * repository.
 */
package com.evsatia.client.core;

import com.evsatia.client.support.api.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkillRepositoryFactory implements Factory<SkillRepository> {
  private final Provider<ApiManager> apiProvider;

  public SkillRepositoryFactory(Provider<ApiManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

    @Override public SkillRepository get() {
        return create(apiProvider.get());
    }

    public static SkillRepositoryFactory create(Provider<ApiManager> apiProvider) {
        return new SkillRepositoryFactory(apiProvider);
    }

    public static SkillRepository create(ApiManager api) {
        return new SkillRepository(api);
    }
}
