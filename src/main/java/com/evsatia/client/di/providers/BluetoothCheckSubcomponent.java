/*
 * Declares a Dagger subcomponent that performs member injection into an
 * AudioCheckPermissionFragment, built through its nested AndroidInjector.Builder subclass.
 */
package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.audio.AudioCheckPermissionFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface BluetoothCheckSubcomponent
        extends AndroidInjector<AudioCheckPermissionFragment> {
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<AudioCheckPermissionFragment> {}
}
