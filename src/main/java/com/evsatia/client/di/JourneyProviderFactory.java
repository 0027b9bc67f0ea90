/*
 * Supplies a UserProfile by reading a KeyValueStore and a SessionManager from their providers and
 * passing both, with the module instance, to provideUserProfile. A null result is rejected with a
 * NullPointerException carrying the @Provides message. create builds the factory, and the static
 * proxy method calls the module directly with ready-made arguments.
 */
package com.evsatia.client.di;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.util.KeyValueStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JourneyProviderFactory implements Factory<UserProfile> {
  private final TransferEndListener component;
  private final Provider<KeyValueStore> userProvider;
  /**
   * Despite its name, this provider yields the SessionManager that becomes the second argument to
   * provideUserProfile.
   */
  private final Provider<SessionManager> journeyProvider;

  public JourneyProviderFactory(TransferEndListener component,
      Provider<KeyValueStore> userProvider, Provider<SessionManager> journeyProvider) {
    this.component = component;
    this.userProvider = userProvider;
    this.journeyProvider = journeyProvider;
  }

  public static JourneyProviderFactory create(TransferEndListener component,
      Provider<KeyValueStore> userProvider, Provider<SessionManager> journeyProvider) {
    return new JourneyProviderFactory(component, userProvider, journeyProvider);
  }

  public static UserProfile proxyProvideUserProfile(TransferEndListener instance,
      KeyValueStore userData, SessionManager sessionManager) {
    UserProfile provided = instance.provideUserProfile(userData, sessionManager);
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserProfile get() {
    // The key-value store is read before the session manager, matching the parameter order of the
    // module method.
    return proxyProvideUserProfile(component, userProvider.get(), journeyProvider.get());
  }
}
