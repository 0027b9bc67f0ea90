package com.evsatia.client.di.providers;

import com.evsatia.client.quiz.VideoQuestionState;
import e.c.c_2;
import e.c.f_2;
import g.a.a_2;

/**
 * Supplies a VideoQuestionState built by NetworkModule.createDeviceChecksManager from a
 * DeviceChecksUserConfig.
 */
public final class ApiClientFactory implements c_2<VideoQuestionState> {
  private final NetworkModule appModule;

  private final a_2<DeviceChecksUserConfig> contextProvider;

  public ApiClientFactory(NetworkModule appModule, a_2<DeviceChecksUserConfig> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoQuestionState get() {
    // Reads the provider and calls the module on every get(); this class caches nothing.
    return provideApiClient(appModule, contextProvider.get());
  }

  public static ApiClientFactory create(NetworkModule appModule, a_2<DeviceChecksUserConfig> contextProvider) {
    return new ApiClientFactory(appModule, contextProvider);
  }

  public static VideoQuestionState provideApiClient(NetworkModule appModule, DeviceChecksUserConfig context) {
    VideoQuestionState provideApiClient = appModule.createDeviceChecksManager(context);
    // The result goes through f_2.a with the non-@Nullable @Provides message, then is returned
    // unchanged.
    f_2.a(provideApiClient, "Cannot return null from a non-@Nullable @Provides method");
    return provideApiClient;
  }
}
