package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthCheckPassingFragment;
import dagger.android.AndroidInjector;

/**
 * Injects BandwidthCheckPassingFragment; the type argument, not the name, picks the fragment.
 */
public interface GameThreeSubcomponent
        extends AndroidInjector<BandwidthCheckPassingFragment> {
    interface Builder extends AndroidInjector.Factory<BandwidthCheckPassingFragment> {}
}
