/*
 * Supplies a SessionStore built by the module's provideSessionStore from a KeyValueStore read out
 * of its provider. The result is checked so that a null from the module fails at once with a
 * NullPointerException. create builds the factory, and the static proxy lets a caller pass a
 * KeyValueStore directly.
 */
package com.evsatia.client.di;

import com.evsatia.client.session.SessionStore;
import com.evsatia.client.util.KeyValueStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceProviderFactory implements Factory<SessionStore> {
  private final TransferEndListener component;
  /**
   * The only dependency: the key-value store the module uses to build the session store.
   */
  private final Provider<KeyValueStore> userProvider;

  public ServiceProviderFactory(TransferEndListener component,
                                Provider<KeyValueStore> userProvider) {
    this.component = component;
    this.userProvider = userProvider;
  }

  public static ServiceProviderFactory create(TransferEndListener component,
                                             Provider<KeyValueStore> userProvider) {
    return new ServiceProviderFactory(component, userProvider);
  }

  public static SessionStore proxyProvideSessionStore(TransferEndListener instance,
                                                      KeyValueStore userData) {
    SessionStore provided = instance.provideSessionStore(userData);
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionStore get() {
    // Reads the store from its provider on every call before delegating to the module.
    return proxyProvideSessionStore(component, userProvider.get());
  }
}
