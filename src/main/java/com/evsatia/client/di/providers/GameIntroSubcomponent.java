package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthCheckFailingFragment;
import dagger.android.AndroidInjector;

/**
 * Injects BandwidthCheckFailingFragment; the type argument, not the name, picks the fragment.
 */
public interface GameIntroSubcomponent
        extends AndroidInjector<BandwidthCheckFailingFragment> {
    interface Builder extends AndroidInjector.Factory<BandwidthCheckFailingFragment> {}
}
