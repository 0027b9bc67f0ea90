package com.evsatia.client.di;

import com.evsatia.client.view.deviceChecks.DeviceChecksActivity;

import dagger.android.AndroidInjector;

public interface DeviceChecksActivitySubcomponent extends AndroidInjector<DeviceChecksActivity> {

  /**
   * Creates the members injector for one DeviceChecksActivity instance.
   */
  interface Builder extends AndroidInjector.Factory<DeviceChecksActivity> {}
}
