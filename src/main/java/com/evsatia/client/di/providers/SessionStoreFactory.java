/*
 * Dagger factory that supplies SessionApi. get() passes the stored NetworkModule to the static
 * provide method, which obtains the object from the module's createAudioDeviceCheckService and
 * rejects a null result.
 */
package com.evsatia.client.di.providers;

import com.evsatia.client.auth.SessionApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionStoreFactory implements Factory<SessionApi> {
  private final NetworkModule appModule;

  public SessionStoreFactory(NetworkModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public SessionApi get() {
    return provideSessionStore(appModule);
  }

  public static SessionStoreFactory create(NetworkModule appModule) {
    return new SessionStoreFactory(appModule);
  }

  public static SessionApi provideSessionStore(NetworkModule appModule) {
    // This is called again on every get(), since the factory holds no instance. A null result
    // makes the check below throw NullPointerException at injection time.
    SessionApi provideSessionStore = appModule.createAudioDeviceCheckService();
    // Passed through Preconditions.a with the non-@Nullable @Provides message before returning.
    Preconditions.checkNotNull(provideSessionStore, "Cannot return null from a non-@Nullable @Provides method");
    return provideSessionStore;
  }
}
