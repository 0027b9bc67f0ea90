/*
 * Declares a Dagger subcomponent that injects the members of a BandwidthCheckFailingFragment,
 * created through its nested AndroidInjector.Builder subclass.
 */
package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthCheckFailingFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface GameIntroSubcomponent
        extends AndroidInjector<BandwidthCheckFailingFragment> {
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<BandwidthCheckFailingFragment> {}
}
