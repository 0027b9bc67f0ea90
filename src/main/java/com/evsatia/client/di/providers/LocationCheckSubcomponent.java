/*
 * Declares a Dagger subcomponent that injects the members of an AudioCheckFailedFragment, created
 * through its nested AndroidInjector.Builder subclass.
 */
package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.audio.AudioCheckFailedFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface LocationCheckSubcomponent
        extends AndroidInjector<AudioCheckFailedFragment> {
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<AudioCheckFailedFragment> {}
}
