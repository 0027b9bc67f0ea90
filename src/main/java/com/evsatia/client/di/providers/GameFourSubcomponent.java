/*
 * Declares a Dagger subcomponent that injects the members of a BandwidthCheckTestingFragment,
 * created through its nested AndroidInjector.Builder subclass.
 */
package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthCheckTestingFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface GameFourSubcomponent
        extends AndroidInjector<BandwidthCheckTestingFragment> {
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<BandwidthCheckTestingFragment> {}
}
