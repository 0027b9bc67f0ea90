/*
 * Declares a Dagger subcomponent that performs member injection into a
 * BandwidthCheckPassingFragment, built through its nested AndroidInjector.Builder subclass.
 */
package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthCheckPassingFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface GameThreeSubcomponent
        extends AndroidInjector<BandwidthCheckPassingFragment> {
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<BandwidthCheckPassingFragment> {}
}
