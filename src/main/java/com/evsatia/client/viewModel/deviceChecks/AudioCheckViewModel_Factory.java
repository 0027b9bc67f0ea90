/*
 * Assembles AudioCheckViewModel from a VideoQuestionState and a SessionApi, which are held as
 * providers until get() resolves both and hands them to newInstance. The pair is always passed in
 * a fixed order, deviceRepository first and audio second, matching the view model constructor.
 */
package com.evsatia.client.viewModel.deviceChecks;

import com.evsatia.client.auth.SessionApi;
import com.evsatia.client.quiz.VideoQuestionState;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AudioCheckViewModel_Factory implements Factory<AudioCheckViewModel> {
  private final Provider<VideoQuestionState> deviceRepositoryProvider;

  private final Provider<SessionApi> audioProvider;

  public AudioCheckViewModel_Factory(Provider<VideoQuestionState> deviceRepositoryProvider,
      Provider<SessionApi> audioProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.audioProvider = audioProvider;
  }

  @Override
  public AudioCheckViewModel get() {
    // Both providers are queried again on every call, and the factory caches nothing between
    // calls.
    return newInstance(deviceRepositoryProvider.get(), audioProvider.get());
  }

  public static AudioCheckViewModel_Factory create(
      Provider<VideoQuestionState> deviceRepositoryProvider,
      Provider<SessionApi> audioProvider) {
    return new AudioCheckViewModel_Factory(deviceRepositoryProvider, audioProvider);
  }

  public static AudioCheckViewModel newInstance(VideoQuestionState deviceRepository,
      SessionApi audio) {
    return new AudioCheckViewModel(deviceRepository, audio);
  }
}
