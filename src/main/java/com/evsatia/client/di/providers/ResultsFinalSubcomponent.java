/*
 * Declares a Dagger subcomponent that performs member injection into a VideoQualityCheckFragment,
 * built through its nested AndroidInjector.Builder subclass.
 */
package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.results.VideoQualityCheckFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface ResultsFinalSubcomponent
        extends AndroidInjector<VideoQualityCheckFragment> {
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<VideoQualityCheckFragment> {}
}
