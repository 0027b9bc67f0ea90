/*
 * Supplies a VideoUploadService through the module's provideSecondaryRepository, a separate module
 * method from the one QuaternaryRepositoryFactory calls. A null result fails with a
 * NullPointerException carrying the @Provides message. get delegates to the static proxy on every
 * request.
 */
package com.evsatia.client.di;

import com.evsatia.client.auth.VideoUploadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecondaryRepositoryFactory implements Factory<VideoUploadService> {
  private final TransferEndListener component;

  public SecondaryRepositoryFactory(TransferEndListener component) {
    this.component = component;
  }

  public static SecondaryRepositoryFactory create(TransferEndListener component) {
    return new SecondaryRepositoryFactory(component);
  }

  public static VideoUploadService proxyProvideSecondaryRepository(
    TransferEndListener instance) {
    VideoUploadService provided = instance.provideSecondaryRepository();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public VideoUploadService get() {
    return proxyProvideSecondaryRepository(component);
  }
}
