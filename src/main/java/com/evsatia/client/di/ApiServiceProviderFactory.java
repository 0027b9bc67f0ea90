/*
 * Supplies an ApiService through the module's provideApiServiceProvider method, not
 * provideApiService. The wiring is otherwise the same: get reads a KeyValueStore, an AuthService
 * and an OAuthData from their providers in that order and passes them with the module instance.
 * The returned service is checked for null, so a null from the module fails with a
 * NullPointerException carrying the @Provides message. create builds the factory from the module
 * and providers, and the static proxy method calls the module directly with ready-made arguments.
 */
package com.evsatia.client.di;

import com.evsatia.client.auth.AuthService;
import com.evsatia.client.auth.OAuthData;
import com.evsatia.client.support.api.ApiService;
import com.evsatia.client.util.KeyValueStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceProviderFactory implements Factory<ApiService> {
  /**
   * Holds the module whose provideApiServiceProvider method does the actual construction.
   */
  private final TransferEndListener component;
  private final Provider<KeyValueStore> userProvider;
  private final Provider<AuthService> primaryRepositoryProvider;
  private final Provider<OAuthData> tertiaryRepositoryProvider;

  public ApiServiceProviderFactory(TransferEndListener component,
                                   Provider<KeyValueStore> userProvider, Provider<AuthService> primaryRepositoryProvider,
                                   Provider<OAuthData> tertiaryRepositoryProvider) {
    this.component = component;
    this.userProvider = userProvider;
    this.primaryRepositoryProvider = primaryRepositoryProvider;
    this.tertiaryRepositoryProvider = tertiaryRepositoryProvider;
  }

  public static ApiServiceProviderFactory create(TransferEndListener component,
                                           Provider<KeyValueStore> userProvider, Provider<AuthService> primaryRepositoryProvider,
                                           Provider<OAuthData> tertiaryRepositoryProvider) {
    return new ApiServiceProviderFactory(component, userProvider, primaryRepositoryProvider, tertiaryRepositoryProvider);
  }

  public static ApiService proxyProvideApiServiceProvider(TransferEndListener instance,
                                                          KeyValueStore userData, AuthService authTokenService, OAuthData userData2) {
    // The argument order must match the module method: key-value store, auth service, then OAuth
    // data.
    ApiService provided = instance.provideApiServiceProvider(userData, authTokenService, userData2);
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApiService get() {
    // Each call fetches all three dependencies from their providers before building, so nothing is
    // cached in this factory.
    return proxyProvideApiServiceProvider(component, userProvider.get(), primaryRepositoryProvider.get(), tertiaryRepositoryProvider.get());
  }
}
