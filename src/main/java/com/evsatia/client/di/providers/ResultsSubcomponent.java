/*
 * Declares a Dagger subcomponent that injects the members of a VideoQualityLoaderFragment, created
 * through its nested AndroidInjector.Builder subclass.
 */
package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.results.VideoQualityLoaderFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface ResultsSubcomponent
        extends AndroidInjector<VideoQualityLoaderFragment> {

    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<VideoQualityLoaderFragment> {}
}
