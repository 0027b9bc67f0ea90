/*
 * Declares a Dagger subcomponent that performs member injection into an AudioCheckPassedFragment,
 * built through its nested AndroidInjector.Builder subclass.
 */
package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.audio.AudioCheckPassedFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface CameraCheckSubcomponent
        extends AndroidInjector<AudioCheckPassedFragment> {
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<AudioCheckPassedFragment> {}
}
