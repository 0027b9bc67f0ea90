package com.evsatia.client.viewModel.digitalInterview;

import com.evsatia.client.core.model.VideoUploadManager;

import dagger.internal.Factory;

/**
 * Builds a DigitalInterviewViewModel from one VideoUploadManager source. It keeps no view model
 * between calls.
 */
public final class DigitalInterviewViewModelFactory implements Factory<DigitalInterviewViewModel> {
  private final javax.inject.Provider<VideoUploadManager> repositoryProvider;

  public DigitalInterviewViewModelFactory(javax.inject.Provider<VideoUploadManager> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static DigitalInterviewViewModelFactory create(javax.inject.Provider<VideoUploadManager> repositoryProvider) {
    return new DigitalInterviewViewModelFactory(repositoryProvider);
  }

  public static DigitalInterviewViewModel newInstance(VideoUploadManager videoManager) {
    return new DigitalInterviewViewModel(videoManager);
  }

  @Override
  public DigitalInterviewViewModel get() {
    // The provider is asked again on every call, so each get() returns a new view model.
    return newInstance(repositoryProvider.get());
  }
}
