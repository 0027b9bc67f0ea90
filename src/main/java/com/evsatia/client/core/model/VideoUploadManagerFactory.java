/*
 * Builds VideoUploadManager instances for Dagger injection, taking an ApiManager from the provider
 * on each get call, so every call yields a new manager.
 */
package com.evsatia.client.core.model;

import com.evsatia.client.support.api.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoUploadManagerFactory implements Factory<VideoUploadManager> {
  private final Provider<ApiManager> apiManagerProvider;

  public VideoUploadManagerFactory(Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public VideoUploadManager get() {
    return newInstance(apiManagerProvider.get());
  }

  public static VideoUploadManagerFactory create(Provider<ApiManager> apiManagerProvider) {
    return new VideoUploadManagerFactory(apiManagerProvider);
  }

  /**
   * Lets callers build a manager directly from an ApiManager without a provider.
   */
  public static VideoUploadManager newInstance(ApiManager apiManager) {
    return new VideoUploadManager(apiManager);
  }
}
