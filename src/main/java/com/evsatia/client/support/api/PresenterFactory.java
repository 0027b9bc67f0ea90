/*
 * Dagger factory that assembles an ApiManager from seven providers: a key-value store plus a US
 * and an Ireland instance of each of ApiService, AuthService and VideoUploadService. create wraps
 * the providers. Every get() call resolves each provider afresh and passes the results to
 * newInstance, which calls the ApiManager constructor in the same argument order. Nothing is
 * cached here, so each get() returns a new ApiManager.
 */
package com.evsatia.client.support.api;

import com.evsatia.client.auth.AuthService;
import com.evsatia.client.auth.VideoUploadService;
import com.evsatia.client.util.KeyValueStore;

public final class PresenterFactory implements dagger.internal.Factory<ApiManager> {
  private final javax.inject.Provider<KeyValueStore> kvStore;

  /**
   * The US and Ireland providers share a type. The compiler therefore cannot catch two of them
   * swapped in position in the constructor, in create, in newInstance or in get.
   */
  private final javax.inject.Provider<ApiService> usEvsatiaApi;

  private final javax.inject.Provider<ApiService> irelandEvsatiaApi;

  private final javax.inject.Provider<AuthService> usAuthService;

  private final javax.inject.Provider<AuthService> irelandAuthService;

  private final javax.inject.Provider<VideoUploadService> usVideoService;

  private final javax.inject.Provider<VideoUploadService> irelandVideoService;

  public PresenterFactory(javax.inject.Provider<KeyValueStore> kvStore, javax.inject.Provider<ApiService> usEvsatiaApi,
                          javax.inject.Provider<ApiService> irelandEvsatiaApi, javax.inject.Provider<AuthService> usAuthService,
                          javax.inject.Provider<AuthService> irelandAuthService, javax.inject.Provider<VideoUploadService> usVideoService,
                          javax.inject.Provider<VideoUploadService> irelandVideoService) {
    this.kvStore = kvStore;
    this.usEvsatiaApi = usEvsatiaApi;
    this.irelandEvsatiaApi = irelandEvsatiaApi;
    this.usAuthService = usAuthService;
    this.irelandAuthService = irelandAuthService;
    this.usVideoService = usVideoService;
    this.irelandVideoService = irelandVideoService;
  }

  public static PresenterFactory create(javax.inject.Provider<KeyValueStore> kvStore, javax.inject.Provider<ApiService> usEvsatiaApi,
                                        javax.inject.Provider<ApiService> irelandEvsatiaApi, javax.inject.Provider<AuthService> usAuthService,
                                        javax.inject.Provider<AuthService> irelandAuthService, javax.inject.Provider<VideoUploadService> usVideoService,
                                        javax.inject.Provider<VideoUploadService> irelandVideoService) {
    return new PresenterFactory(kvStore, usEvsatiaApi, irelandEvsatiaApi,
        usAuthService, irelandAuthService, usVideoService, irelandVideoService);
  }

  /**
   * Takes resolved objects rather than providers, so code that already holds plain instances can
   * build an ApiManager without a factory instance.
   */
  public static ApiManager newInstance(KeyValueStore kvStore, ApiService usEvsatiaApi,
                                       ApiService irelandEvsatiaApi, AuthService usAuthService,
                                       AuthService irelandAuthService, VideoUploadService usVideoService,
                                       VideoUploadService irelandVideoService) {
    return new ApiManager(kvStore, usEvsatiaApi, irelandEvsatiaApi,
        usAuthService, irelandAuthService, usVideoService, irelandVideoService);
  }

  @Override
  public ApiManager get() {
    return newInstance(kvStore.get(), usEvsatiaApi.get(), irelandEvsatiaApi.get(),
        usAuthService.get(), irelandAuthService.get(), usVideoService.get(), irelandVideoService.get());
  }
}
