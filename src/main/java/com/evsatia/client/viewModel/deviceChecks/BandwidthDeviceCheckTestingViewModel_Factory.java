/*
 * Produces BandwidthDeviceCheckTestingViewModel by resolving a SessionState and a LogoutApi at
 * get() time and passing them to newInstance. It takes the same two dependency types as the
 * results factory, but no DeviceChecksActivityViewModel.
 */
package com.evsatia.client.viewModel.deviceChecks;

import com.evsatia.client.quiz.status.LogoutApi;
import com.evsatia.client.quiz.status.SessionState;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BandwidthDeviceCheckTestingViewModel_Factory implements Factory<BandwidthDeviceCheckTestingViewModel> {
  private final Provider<SessionState> bandwidthProvider;

  private final Provider<LogoutApi> testerProvider;

  public BandwidthDeviceCheckTestingViewModel_Factory(Provider<SessionState> bandwidthProvider,
      Provider<LogoutApi> testerProvider) {
    this.bandwidthProvider = bandwidthProvider;
    this.testerProvider = testerProvider;
  }

  @Override
  public BandwidthDeviceCheckTestingViewModel get() {
    // Order follows the constructor, bandwidth first and tester second, and each call returns a
    // new view model.
    return newInstance(bandwidthProvider.get(), testerProvider.get());
  }

  public static BandwidthDeviceCheckTestingViewModel_Factory create(
      Provider<SessionState> bandwidthProvider, Provider<LogoutApi> testerProvider) {
    return new BandwidthDeviceCheckTestingViewModel_Factory(bandwidthProvider, testerProvider);
  }

  /**
   * Bypasses providers entirely, so a caller holding a SessionState and a LogoutApi can build the
   * view model without a factory instance.
   */
  public static BandwidthDeviceCheckTestingViewModel newInstance(SessionState bandwidth,
      LogoutApi tester) {
    return new BandwidthDeviceCheckTestingViewModel(bandwidth, tester);
  }
}
