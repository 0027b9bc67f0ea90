/*
 * Declares a Dagger subcomponent that performs member injection into an AudioCheckLoadingFragment,
 * built through its nested AndroidInjector.Builder subclass.
 */
package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.audio.AudioCheckLoadingFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface PermissionCheckSubcomponent
        extends AndroidInjector<AudioCheckLoadingFragment> {
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<AudioCheckLoadingFragment> {}
}
