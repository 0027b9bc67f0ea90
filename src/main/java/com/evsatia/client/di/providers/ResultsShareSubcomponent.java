/*
 * Declares a Dagger subcomponent that performs member injection into a
 * VideoCheckTestFailedFragment, built through its nested AndroidInjector.Builder subclass.
 */
package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.results.VideoCheckTestFailedFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface ResultsShareSubcomponent extends AndroidInjector<VideoCheckTestFailedFragment> {
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<VideoCheckTestFailedFragment> {}
}
