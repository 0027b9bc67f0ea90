/*
 * Declares a Dagger subcomponent that injects a DeviceChecksActivity; its nested builder comes
 * from AndroidInjector.Builder.
 */
package com.evsatia.client.di;

import com.evsatia.client.view.deviceChecks.DeviceChecksActivity;

import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface DeviceChecksActivitySubcomponent extends AndroidInjector<DeviceChecksActivity> {

  @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<DeviceChecksActivity> {}
}
