package com.evsatia.client.di.providers;

import e.c.c_2;
import e.c.f_2;

/**
 * Supplies the DeviceChecksUserConfig that NetworkModule.createDeviceChecksUserConfig returns.
 */
public final class AppContextFactory implements c_2<DeviceChecksUserConfig> {
  private final NetworkModule appModule;

  public AppContextFactory(NetworkModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public DeviceChecksUserConfig get() {
    // Calls the module on every get(); this class caches nothing.
    return provideContext(appModule);
  }

  public static AppContextFactory create(NetworkModule appModule) {
    return new AppContextFactory(appModule);
  }

  public static DeviceChecksUserConfig provideContext(NetworkModule appModule) {
    DeviceChecksUserConfig provideContext = appModule.createDeviceChecksUserConfig();
    // Passed through f_2.a with the non-@Nullable @Provides message before returning.
    f_2.a(provideContext, "Cannot return null from a non-@Nullable @Provides method");
    return provideContext;
  }
}
