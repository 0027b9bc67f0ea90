/*
 * Creates DeviceChecksActivityViewModel from five dependencies: a QuestionState, a
 * VideoQuestionState, a SessionState, a SessionManager and a DeviceChecksUserConfig. The
 * constructor and create() only record the providers. get() resolves all five at call time, and
 * newInstance passes them on in the positional order the constructor expects.
 * BandwidthDeviceCheckResultsViewModel_Factory takes a provider of the type this factory builds.
 */
package com.evsatia.client.viewModel.deviceChecks;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.di.providers.DeviceChecksUserConfig;
import com.evsatia.client.quiz.QuestionState;
import com.evsatia.client.quiz.VideoQuestionState;
import com.evsatia.client.quiz.status.SessionState;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceChecksActivityViewModel_Factory implements Factory<DeviceChecksActivityViewModel> {
  private final Provider<QuestionState> deviceChecksProvider;

  private final Provider<VideoQuestionState> audioProvider;

  private final Provider<SessionState> bandwidthProvider;

  private final Provider<SessionManager> settingsProvider;

  private final Provider<DeviceChecksUserConfig> preferencesProvider;

  public DeviceChecksActivityViewModel_Factory(Provider<QuestionState> deviceChecksProvider,
      Provider<VideoQuestionState> audioProvider, Provider<SessionState> bandwidthProvider,
      Provider<SessionManager> settingsProvider,
      Provider<DeviceChecksUserConfig> preferencesProvider) {
    this.deviceChecksProvider = deviceChecksProvider;
    this.audioProvider = audioProvider;
    this.bandwidthProvider = bandwidthProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DeviceChecksActivityViewModel get() {
    // Providers are read left to right in constructor order, and since all five types differ, a
    // reordering here fails to compile rather than silently mixing arguments.
    return newInstance(deviceChecksProvider.get(), audioProvider.get(), bandwidthProvider.get(), settingsProvider.get(), preferencesProvider.get());
  }

  public static DeviceChecksActivityViewModel_Factory create(
      Provider<QuestionState> deviceChecksProvider, Provider<VideoQuestionState> audioProvider,
      Provider<SessionState> bandwidthProvider, Provider<SessionManager> settingsProvider,
      Provider<DeviceChecksUserConfig> preferencesProvider) {
    return new DeviceChecksActivityViewModel_Factory(deviceChecksProvider, audioProvider, bandwidthProvider, settingsProvider, preferencesProvider);
  }

  /**
   * Parameter order must stay aligned with the DeviceChecksActivityViewModel constructor, which
   * this forwards to unchanged.
   */
  public static DeviceChecksActivityViewModel newInstance(QuestionState deviceChecks, VideoQuestionState audio,
      SessionState bandwidth, SessionManager settings, DeviceChecksUserConfig preferences) {
    return new DeviceChecksActivityViewModel(deviceChecks, audio, bandwidth, settings, preferences);
  }
}
