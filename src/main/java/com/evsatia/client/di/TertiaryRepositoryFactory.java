/*
 * Supplies an AuthService through the module's provideTertiaryRepository, a different module
 * method from the one PrimaryRepositoryFactory uses for the same type. Null is rejected with a
 * NullPointerException, and get delegates to the static proxy on each call.
 */
package com.evsatia.client.di;

import com.evsatia.client.auth.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TertiaryRepositoryFactory implements Factory<AuthService> {
  private final TransferEndListener component;

  public TertiaryRepositoryFactory(TransferEndListener component) {
    this.component = component;
  }

  public static TertiaryRepositoryFactory create(TransferEndListener component) {
    return new TertiaryRepositoryFactory(component);
  }

  public static AuthService proxyProvideTertiaryRepository(
    TransferEndListener instance) {
    AuthService provided = instance.provideTertiaryRepository();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthService get() {
    return proxyProvideTertiaryRepository(component);
  }
}
