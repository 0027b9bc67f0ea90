/*
 * Declares a Dagger subcomponent that performs member injection into a
 * VideoCheckTestPassedFragment, built through its nested AndroidInjector.Builder subclass.
 */
package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.results.VideoCheckTestPassedFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface ResultsSummarySubcomponent
        extends AndroidInjector<VideoCheckTestPassedFragment> {
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<VideoCheckTestPassedFragment> {}
}
