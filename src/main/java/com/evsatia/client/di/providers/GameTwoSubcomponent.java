package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthDeviceCheckFragment;
import dagger.android.AndroidInjector;

/**
 * Injects BandwidthDeviceCheckFragment; the type argument, not the name, picks the fragment.
 */
public interface GameTwoSubcomponent
        extends AndroidInjector<BandwidthDeviceCheckFragment> {
    interface Builder extends AndroidInjector.Factory<BandwidthDeviceCheckFragment> {}
}
