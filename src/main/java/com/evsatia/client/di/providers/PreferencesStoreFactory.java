/*
 * Dagger factory that supplies LogoutApi. get() forwards the stored NetworkModule to the static
 * provide method, which obtains the object from the module's createBandwidthTestApi and rejects a
 * null result.
 */
package com.evsatia.client.di.providers;

import com.evsatia.client.quiz.status.LogoutApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesStoreFactory implements Factory<LogoutApi> {
  private final NetworkModule appModule;

  public PreferencesStoreFactory(NetworkModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public LogoutApi get() {
    return providePreferencesStore(appModule);
  }

  public static PreferencesStoreFactory create(NetworkModule appModule) {
    return new PreferencesStoreFactory(appModule);
  }

  public static LogoutApi providePreferencesStore(NetworkModule appModule) {
    // This runs anew on each get(), and the factory caches nothing. A null result makes the
    // following check throw NullPointerException at injection time.
    LogoutApi providePreferencesStore = appModule.createBandwidthTestApi();
    // Passed through Preconditions.a with the non-@Nullable @Provides message before returning.
    Preconditions.checkNotNull(providePreferencesStore, "Cannot return null from a non-@Nullable @Provides method");
    return providePreferencesStore;
  }
}
