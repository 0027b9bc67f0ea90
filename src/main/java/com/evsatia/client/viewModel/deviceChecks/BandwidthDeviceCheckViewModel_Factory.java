/*
 * Wraps one SessionState provider and turns each get() call into a new
 * BandwidthDeviceCheckViewModel. The view model is built from whatever instance the provider
 * returns at that moment.
 */
package com.evsatia.client.viewModel.deviceChecks;

import com.evsatia.client.quiz.status.SessionState;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BandwidthDeviceCheckViewModel_Factory implements Factory<BandwidthDeviceCheckViewModel> {
  private final Provider<SessionState> bandwidthProvider;

  public BandwidthDeviceCheckViewModel_Factory(Provider<SessionState> bandwidthProvider) {
    this.bandwidthProvider = bandwidthProvider;
  }

  @Override
  public BandwidthDeviceCheckViewModel get() {
    return newInstance(bandwidthProvider.get());
  }

  /**
   * Only stores the provider; no SessionState is requested until get() is called on the returned
   * factory.
   */
  public static BandwidthDeviceCheckViewModel_Factory create(
      Provider<SessionState> bandwidthProvider) {
    return new BandwidthDeviceCheckViewModel_Factory(bandwidthProvider);
  }

  public static BandwidthDeviceCheckViewModel newInstance(SessionState bandwidth) {
    return new BandwidthDeviceCheckViewModel(bandwidth);
  }
}
