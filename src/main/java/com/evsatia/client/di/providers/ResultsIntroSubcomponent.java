/*
 * Declares a Dagger subcomponent that injects the members of a VideoCheckIntroductoryFragment,
 * constructed through its nested AndroidInjector.Builder subclass.
 */
package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.results.VideoCheckIntroductoryFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface ResultsIntroSubcomponent
        extends AndroidInjector<VideoCheckIntroductoryFragment> {
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<VideoCheckIntroductoryFragment> {}
}
