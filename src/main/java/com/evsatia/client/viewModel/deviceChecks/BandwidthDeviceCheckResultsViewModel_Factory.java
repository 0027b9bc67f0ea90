/*
 * Builds BandwidthDeviceCheckResultsViewModel from three providers: a SessionState, a LogoutApi
 * and a DeviceChecksActivityViewModel. The constructor and create() only store them. get()
 * resolves all three at call time and forwards them positionally through newInstance. One
 * dependency is itself a view model, produced by DeviceChecksActivityViewModel_Factory in this
 * package.
 */
package com.evsatia.client.viewModel.deviceChecks;

import com.evsatia.client.quiz.status.LogoutApi;
import com.evsatia.client.quiz.status.SessionState;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BandwidthDeviceCheckResultsViewModel_Factory implements Factory<BandwidthDeviceCheckResultsViewModel> {
  private final Provider<SessionState> bandwidthProvider;

  private final Provider<LogoutApi> resultsProvider;

  /**
   * Whether this yields an existing activity view model or a new one is decided by how this
   * provider is bound, not by this factory.
   */
  private final Provider<DeviceChecksActivityViewModel> viewModelProvider;

  public BandwidthDeviceCheckResultsViewModel_Factory(Provider<SessionState> bandwidthProvider,
      Provider<LogoutApi> resultsProvider,
      Provider<DeviceChecksActivityViewModel> viewModelProvider) {
    this.bandwidthProvider = bandwidthProvider;
    this.resultsProvider = resultsProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public BandwidthDeviceCheckResultsViewModel get() {
    return newInstance(bandwidthProvider.get(), resultsProvider.get(), viewModelProvider.get());
  }

  public static BandwidthDeviceCheckResultsViewModel_Factory create(
      Provider<SessionState> bandwidthProvider, Provider<LogoutApi> resultsProvider,
      Provider<DeviceChecksActivityViewModel> viewModelProvider) {
    return new BandwidthDeviceCheckResultsViewModel_Factory(bandwidthProvider, resultsProvider, viewModelProvider);
  }

  public static BandwidthDeviceCheckResultsViewModel newInstance(SessionState bandwidth,
      LogoutApi results, DeviceChecksActivityViewModel viewModel) {
    return new BandwidthDeviceCheckResultsViewModel(bandwidth, results, viewModel);
  }
}
