package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthCheckTestingFragment;
import dagger.android.AndroidInjector;

/**
 * Injects BandwidthCheckTestingFragment; the type argument, not the name, picks the fragment.
 */
public interface GameFourSubcomponent
        extends AndroidInjector<BandwidthCheckTestingFragment> {
    interface Builder extends AndroidInjector.Factory<BandwidthCheckTestingFragment> {}
}
