/*
 * Supplies an AuthService by calling the module's providePrimaryRepository with no arguments and
 * rejecting a null result. get calls the static proxy on each request, so any reuse of the
 * instance is up to the module method.
 */
package com.evsatia.client.di;

import com.evsatia.client.auth.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrimaryRepositoryFactory implements Factory<AuthService> {
  private final TransferEndListener component;

  public PrimaryRepositoryFactory(TransferEndListener component) {
    this.component = component;
  }

  public static PrimaryRepositoryFactory create(TransferEndListener component) {
    return new PrimaryRepositoryFactory(component);
  }

  public static AuthService proxyProvidePrimaryRepository(TransferEndListener instance) {
    AuthService provided = instance.providePrimaryRepository();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthService get() {
    return proxyProvidePrimaryRepository(component);
  }
}
