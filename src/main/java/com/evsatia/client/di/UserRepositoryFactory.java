/*
 * Supplies an OAuthData by passing a KeyValueStore from its provider to the module's
 * provideUserRepository. A null result fails with a NullPointerException carrying the @Provides
 * message. The static method here is named provideUserRepository rather than following the proxy
 * naming used by the other factories.
 */
package com.evsatia.client.di;

import com.evsatia.client.auth.OAuthData;
import com.evsatia.client.util.KeyValueStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserRepositoryFactory implements Factory<OAuthData> {
  private final TransferEndListener component;
  private final Provider<KeyValueStore> userProvider;

  public UserRepositoryFactory(TransferEndListener component,
      Provider<KeyValueStore> userProvider) {
    this.component = component;
    this.userProvider = userProvider;
  }

  public static UserRepositoryFactory create(TransferEndListener component,
      Provider<KeyValueStore> userProvider) {
    return new UserRepositoryFactory(component, userProvider);
  }

  public static OAuthData provideUserRepository(TransferEndListener instance,
      KeyValueStore userPreferences) {
    // The module receives the store as its only input, so the OAuthData is built from whatever
    // that store holds at call time.
    OAuthData provided = instance.provideUserRepository(userPreferences);
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OAuthData get() {
    return provideUserRepository(component, userProvider.get());
  }
}
