/*
 * Dagger factory that supplies DeviceChecksUserConfig. get() delegates to the static provide
 * method, which calls the module's createDeviceChecksUserConfig on every invocation and refuses a
 * null result.
 */
package com.evsatia.client.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextFactory implements Factory<DeviceChecksUserConfig> {
  private final NetworkModule appModule;

  public AppContextFactory(NetworkModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public DeviceChecksUserConfig get() {
    return provideContext(appModule);
  }

  public static AppContextFactory create(NetworkModule appModule) {
    return new AppContextFactory(appModule);
  }

  public static DeviceChecksUserConfig provideContext(NetworkModule appModule) {
    // A fresh module call happens on each get(), and nothing is cached here, so any sharing of the
    // result depends on the binding's scope elsewhere.
    DeviceChecksUserConfig provideContext = appModule.createDeviceChecksUserConfig();
    // Passed through Preconditions.a with the non-@Nullable @Provides message before returning.
    Preconditions.checkNotNull(provideContext, "Cannot return null from a non-@Nullable @Provides method");
    return provideContext;
  }
}
