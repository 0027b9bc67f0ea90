package com.evsatia.client.core;

import com.evsatia.client.support.api.ApiManager;

import e.c.c_2;

import g.a.a_2;

/**
 * Builds a new PrivacyNoticeRepository on every get(), from a fresh ApiManager lookup.
 */
public final class ExerciseRepositoryFactory implements c_2<PrivacyNoticeRepository> {
  private final a_2<ApiManager> apiProvider;

  public ExerciseRepositoryFactory(a_2<ApiManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

    @Override public PrivacyNoticeRepository get() {
        return create(apiProvider.get());
    }

    public static ExerciseRepositoryFactory create(a_2<ApiManager> apiProvider) {
        return new ExerciseRepositoryFactory(apiProvider);
    }

    /**
     * This overload takes an ApiManager and returns the repository itself. The provider overload
     * above returns a factory.
     */
    public static PrivacyNoticeRepository create(ApiManager api) {
        return new PrivacyNoticeRepository(api);
    }
}
