/*
 * Supplies a VideoUploadService through the module's provideQuaternaryRepository, a separate
 * module method from the one SecondaryRepositoryFactory calls. A null result fails with a
 * NullPointerException carrying the @Provides message. get goes through the static proxy on every
 * call.
 */
package com.evsatia.client.di;

import com.evsatia.client.auth.VideoUploadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QuaternaryRepositoryFactory implements Factory<VideoUploadService> {
  private final TransferEndListener component;

  public QuaternaryRepositoryFactory(TransferEndListener component) {
    this.component = component;
  }

  public static QuaternaryRepositoryFactory create(TransferEndListener component) {
    return new QuaternaryRepositoryFactory(component);
  }

  public static VideoUploadService proxyProvideQuaternaryRepository(
    TransferEndListener instance) {
    VideoUploadService provided = instance.provideQuaternaryRepository();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public VideoUploadService get() {
    return proxyProvideQuaternaryRepository(component);
  }
}
