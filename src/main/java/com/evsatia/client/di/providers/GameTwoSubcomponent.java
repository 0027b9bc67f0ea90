/*
 * Declares a Dagger subcomponent that injects the members of a BandwidthDeviceCheckFragment,
 * created through its nested AndroidInjector.Builder subclass.
 */
package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthDeviceCheckFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface GameTwoSubcomponent
        extends AndroidInjector<BandwidthDeviceCheckFragment> {
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<BandwidthDeviceCheckFragment> {}
}
