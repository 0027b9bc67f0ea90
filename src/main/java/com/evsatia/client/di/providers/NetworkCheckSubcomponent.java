/*
 * Declares a Dagger subcomponent that performs member injection into an AudioCheckRecordFragment,
 * built through its nested AndroidInjector.Builder subclass.
 */
package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.audio.AudioCheckRecordFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface NetworkCheckSubcomponent
        extends AndroidInjector<AudioCheckRecordFragment> {
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<AudioCheckRecordFragment> {}
}
