/*
 * Declares a Dagger subcomponent that performs member injection into a
 * BandwidthCheckResultsFragment, built through its nested AndroidInjector.Builder subclass.
 */
package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthCheckResultsFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface GameOneSubcomponent
        extends AndroidInjector<BandwidthCheckResultsFragment> {
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<BandwidthCheckResultsFragment> {}
}
