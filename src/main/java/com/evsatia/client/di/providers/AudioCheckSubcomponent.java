/*
 * Declares a Dagger subcomponent that injects the members of an AudioCheckIntroductoryFragment,
 * created through its nested AndroidInjector.Builder subclass.
 */
package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.audio.AudioCheckIntroductoryFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface AudioCheckSubcomponent
        extends AndroidInjector<AudioCheckIntroductoryFragment> {
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<AudioCheckIntroductoryFragment> {}
}
