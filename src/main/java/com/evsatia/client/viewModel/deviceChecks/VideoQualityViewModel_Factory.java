/*
 * Builds VideoQualityViewModel from a single QuestionState provider, resolved fresh on each get()
 * call. DeviceChecksActivityViewModel_Factory takes the same QuestionState type as its first
 * dependency.
 */
package com.evsatia.client.viewModel.deviceChecks;

import com.evsatia.client.quiz.QuestionState;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoQualityViewModel_Factory implements Factory<VideoQualityViewModel> {
  private final Provider<QuestionState> deviceChecksProvider;

  public VideoQualityViewModel_Factory(Provider<QuestionState> deviceChecksProvider) {
    this.deviceChecksProvider = deviceChecksProvider;
  }

  @Override
  public VideoQualityViewModel get() {
    return newInstance(deviceChecksProvider.get());
  }

  public static VideoQualityViewModel_Factory create(
      Provider<QuestionState> deviceChecksProvider) {
    return new VideoQualityViewModel_Factory(deviceChecksProvider);
  }

  /**
   * Takes the QuestionState directly and skips the provider, for callers that already hold one.
   */
  public static VideoQualityViewModel newInstance(QuestionState deviceChecks) {
    return new VideoQualityViewModel(deviceChecks);
  }
}
