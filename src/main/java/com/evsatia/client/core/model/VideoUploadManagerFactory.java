package com.evsatia.client.core.model;

import com.evsatia.client.support.api.ApiManager;

import e.c.c_2;

import g.a.a_2;

/**
 * Each call to get() builds a new manager from the ApiManager the provider currently supplies.
 */
public final class VideoUploadManagerFactory implements c_2<VideoUploadManager> {
  private final a_2<ApiManager> apiManagerProvider;

  public VideoUploadManagerFactory(a_2<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public VideoUploadManager get() {
    return newInstance(apiManagerProvider.get());
  }

  public static VideoUploadManagerFactory create(a_2<ApiManager> apiManagerProvider) {
    return new VideoUploadManagerFactory(apiManagerProvider);
  }

  /**
   * Builds a manager directly from an ApiManager, without going through the provider.
   */
  public static VideoUploadManager newInstance(ApiManager apiManager) {
    return new VideoUploadManager(apiManager);
  }
}
