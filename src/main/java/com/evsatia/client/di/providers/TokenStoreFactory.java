/*
 * Dagger factory for SessionState. get() draws a KeyValueStore and a DeviceChecksUserConfig from
 * two injected providers and hands both, with the NetworkModule, to the static provide method.
 * That method builds the object through createBandwidthTestRepository and rejects a null result.
 */
package com.evsatia.client.di.providers;

import com.evsatia.client.quiz.status.SessionState;
import com.evsatia.client.util.KeyValueStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TokenStoreFactory implements Factory<SessionState> {
  private final NetworkModule appModule;

  private final Provider<KeyValueStore> contextProvider;

  private final Provider<DeviceChecksUserConfig> deviceInfoProvider;

  public TokenStoreFactory(NetworkModule appModule, Provider<KeyValueStore> contextProvider,
      Provider<DeviceChecksUserConfig> deviceInfoProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public SessionState get() {
    // Java evaluates arguments left to right, so the KeyValueStore provider is asked before the
    // DeviceChecksUserConfig provider. Both are queried on every call, and nothing is cached here.
    return provideSessionState(appModule, contextProvider.get(), deviceInfoProvider.get());
  }

  public static TokenStoreFactory create(NetworkModule appModule,
      Provider<KeyValueStore> contextProvider, Provider<DeviceChecksUserConfig> deviceInfoProvider) {
    return new TokenStoreFactory(appModule, contextProvider, deviceInfoProvider);
  }

  /**
   * This can be called directly with ready instances, skipping the providers. Any null check on
   * the two inputs is left to the module method.
   */
  public static SessionState provideSessionState(NetworkModule appModule, KeyValueStore context,
      DeviceChecksUserConfig deviceInfo) {
    // A null return makes the following check throw NullPointerException, so injection fails at
    // this point instead of handing on a null.
    SessionState provideSessionState = appModule.createBandwidthTestRepository(context, deviceInfo);
    // Passed through Preconditions.a with the non-@Nullable @Provides message before returning.
    Preconditions.checkNotNull(provideSessionState, "Cannot return null from a non-@Nullable @Provides method");
    return provideSessionState;
  }
}
