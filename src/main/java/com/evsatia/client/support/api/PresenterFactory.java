package com.evsatia.client.support.api;

import com.evsatia.client.auth.AuthService;
import com.evsatia.client.auth.VideoUploadService;
import com.evsatia.client.util.KeyValueStore;

/**
 * Builds an ApiManager from seven holders, one each for the store plus a US and an Ireland
 * instance of the API, auth and video services.
 */
public final class PresenterFactory implements e.c.c_2<ApiManager> {
  private final g.a.a_2<KeyValueStore> kvStore;

  private final g.a.a_2<ApiService> usEvsatiaApi;

  private final g.a.a_2<ApiService> irelandEvsatiaApi;

  private final g.a.a_2<AuthService> usAuthService;

  private final g.a.a_2<AuthService> irelandAuthService;

  private final g.a.a_2<VideoUploadService> usVideoService;

  private final g.a.a_2<VideoUploadService> irelandVideoService;

  public PresenterFactory(g.a.a_2<KeyValueStore> kvStore, g.a.a_2<ApiService> usEvsatiaApi,
                          g.a.a_2<ApiService> irelandEvsatiaApi, g.a.a_2<AuthService> usAuthService,
                          g.a.a_2<AuthService> irelandAuthService, g.a.a_2<VideoUploadService> usVideoService,
                          g.a.a_2<VideoUploadService> irelandVideoService) {
    this.kvStore = kvStore;
    this.usEvsatiaApi = usEvsatiaApi;
    this.irelandEvsatiaApi = irelandEvsatiaApi;
    this.usAuthService = usAuthService;
    this.irelandAuthService = irelandAuthService;
    this.usVideoService = usVideoService;
    this.irelandVideoService = irelandVideoService;
  }

  public static PresenterFactory create(g.a.a_2<KeyValueStore> kvStore, g.a.a_2<ApiService> usEvsatiaApi,
                                        g.a.a_2<ApiService> irelandEvsatiaApi, g.a.a_2<AuthService> usAuthService,
                                        g.a.a_2<AuthService> irelandAuthService, g.a.a_2<VideoUploadService> usVideoService,
                                        g.a.a_2<VideoUploadService> irelandVideoService) {
    return new PresenterFactory(kvStore, usEvsatiaApi, irelandEvsatiaApi,
        usAuthService, irelandAuthService, usVideoService, irelandVideoService);
  }

  /**
   * Arguments go to ApiManager in the same order, US before Ireland in each pair; the paired ones
   * share a type, so swapping them still compiles.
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
    // Each call asks all seven holders again and builds a new ApiManager.
    return newInstance(kvStore.get(), usEvsatiaApi.get(), irelandEvsatiaApi.get(),
        usAuthService.get(), irelandAuthService.get(), usVideoService.get(), irelandVideoService.get());
  }
}
