package com.evsatia.client.di.providers;

import com.evsatia.client.quiz.status.SessionState;
import com.evsatia.client.util.KeyValueStore;
import e.c.c_2;
import e.c.f_2;
import g.a.a_2;

/**
 * Supplies a SessionState from NetworkModule.createBandwidthTestRepository, fed a KeyValueStore
 * and a DeviceChecksUserConfig.
 */
public final class TokenStoreFactory implements c_2<SessionState> {
  private final NetworkModule appModule;

  private final a_2<KeyValueStore> contextProvider;

  private final a_2<DeviceChecksUserConfig> deviceInfoProvider;

  public TokenStoreFactory(NetworkModule appModule, a_2<KeyValueStore> contextProvider,
      a_2<DeviceChecksUserConfig> deviceInfoProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public SessionState get() {
    // Both providers are read fresh on each get(), so the module receives their current values.
    return provideSessionState(appModule, contextProvider.get(), deviceInfoProvider.get());
  }

  public static TokenStoreFactory create(NetworkModule appModule,
      a_2<KeyValueStore> contextProvider, a_2<DeviceChecksUserConfig> deviceInfoProvider) {
    return new TokenStoreFactory(appModule, contextProvider, deviceInfoProvider);
  }

  public static SessionState provideSessionState(NetworkModule appModule, KeyValueStore context,
      DeviceChecksUserConfig deviceInfo) {
    // Argument order follows the module method: the KeyValueStore first, then the
    // DeviceChecksUserConfig.
    SessionState provideSessionState = appModule.createBandwidthTestRepository(context, deviceInfo);
    // Passed through f_2.a with the non-@Nullable @Provides message before returning.
    f_2.a(provideSessionState, "Cannot return null from a non-@Nullable @Provides method");
    return provideSessionState;
  }
}
