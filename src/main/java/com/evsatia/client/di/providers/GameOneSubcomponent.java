package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthCheckResultsFragment;
import dagger.android.AndroidInjector;

/**
 * Injects BandwidthCheckResultsFragment; the type argument, not the name, picks the fragment.
 */
public interface GameOneSubcomponent
        extends AndroidInjector<BandwidthCheckResultsFragment> {
    interface Builder extends AndroidInjector.Factory<BandwidthCheckResultsFragment> {}
}
