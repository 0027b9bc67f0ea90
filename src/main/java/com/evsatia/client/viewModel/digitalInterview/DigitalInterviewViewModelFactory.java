package com.evsatia.client.viewModel.digitalInterview;

import com.evsatia.client.core.model.VideoUploadManager;

import e.c.c_2;

/**
 * Builds a DigitalInterviewViewModel from one VideoUploadManager source. It keeps no view model
 * between calls.
 */
public final class DigitalInterviewViewModelFactory implements c_2<DigitalInterviewViewModel> {
  private final g.a.a_2<VideoUploadManager> repositoryProvider;

  public DigitalInterviewViewModelFactory(g.a.a_2<VideoUploadManager> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static DigitalInterviewViewModelFactory create(g.a.a_2<VideoUploadManager> repositoryProvider) {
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
