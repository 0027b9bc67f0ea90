/*
 * Dagger factory that builds a PrivacyNoticeRepository from an ApiManager: get() pulls the
 * ApiManager from its provider on each call and passes it to the static create(ApiManager), which
 * constructs a new repository every time.
 */
package com.evsatia.client.core;

import com.evsatia.client.support.api.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExerciseRepositoryFactory implements Factory<PrivacyNoticeRepository> {
  private final Provider<ApiManager> apiProvider;

  public ExerciseRepositoryFactory(Provider<ApiManager> apiProvider) {
    this.apiProvider = apiProvider;
  }

    @Override public PrivacyNoticeRepository get() {
        return create(apiProvider.get());
    }

    public static ExerciseRepositoryFactory create(Provider<ApiManager> apiProvider) {
        return new ExerciseRepositoryFactory(apiProvider);
    }

    public static PrivacyNoticeRepository create(ApiManager api) {
        return new PrivacyNoticeRepository(api);
    }
}
