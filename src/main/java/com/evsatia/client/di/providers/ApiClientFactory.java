/*
 * Dagger factory for VideoQuestionState. get() takes a DeviceChecksUserConfig from the injected
 * provider and passes it, with the NetworkModule, to the static provide method. That method builds
 * the object through the module's createDeviceChecksManager and rejects a null result.
 */
package com.evsatia.client.di.providers;

import com.evsatia.client.quiz.VideoQuestionState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiClientFactory implements Factory<VideoQuestionState> {
  private final NetworkModule appModule;

  private final Provider<DeviceChecksUserConfig> contextProvider;

  public ApiClientFactory(NetworkModule appModule, Provider<DeviceChecksUserConfig> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoQuestionState get() {
    // The provider is queried on every call and this factory caches nothing, so whether callers
    // share one instance depends on how the provider is bound.
    return provideApiClient(appModule, contextProvider.get());
  }

  public static ApiClientFactory create(NetworkModule appModule, Provider<DeviceChecksUserConfig> contextProvider) {
    return new ApiClientFactory(appModule, contextProvider);
  }

  public static VideoQuestionState provideApiClient(NetworkModule appModule, DeviceChecksUserConfig context) {
    // A null here makes the check below throw NullPointerException, so a faulty module method
    // fails at injection time instead of later.
    VideoQuestionState provideApiClient = appModule.createDeviceChecksManager(context);
    // The result goes through Preconditions.a with the non-@Nullable @Provides message, then is returned
    // unchanged.
    Preconditions.checkNotNull(provideApiClient, "Cannot return null from a non-@Nullable @Provides method");
    return provideApiClient;
  }
}
