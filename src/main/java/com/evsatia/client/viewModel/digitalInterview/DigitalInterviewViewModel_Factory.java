/*
 * create and the constructor both wrap a VideoUploadManager provider, and get pulls a manager from
 * it and hands it to newInstance. newInstance can also be called directly with a manager already
 * at hand.
 */
package com.evsatia.client.viewModel.digitalInterview;

import com.evsatia.client.core.model.VideoUploadManager;

import dagger.internal.Factory;

/**
 * Builds a DigitalInterviewViewModel from one VideoUploadManager source. It keeps no view model
 * between calls.
 */
public final class DigitalInterviewViewModel_Factory implements Factory<DigitalInterviewViewModel> {
  /**
   * Kept as a provider, so the manager is looked up on each get, not when the factory is built.
   */
  private final javax.inject.Provider<VideoUploadManager> repositoryProvider;

  public DigitalInterviewViewModel_Factory(javax.inject.Provider<VideoUploadManager> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static DigitalInterviewViewModel_Factory create(javax.inject.Provider<VideoUploadManager> repositoryProvider) {
    return new DigitalInterviewViewModel_Factory(repositoryProvider);
  }

  /**
   * Static, so callers holding a manager can build the view model without a factory.
   */
  public static DigitalInterviewViewModel newInstance(VideoUploadManager videoManager) {
    return new DigitalInterviewViewModel(videoManager);
  }

  @Override
  public DigitalInterviewViewModel get() {
    // The provider is asked again on every call, so each get() returns a new view model.
    return newInstance(repositoryProvider.get());
  }
}
