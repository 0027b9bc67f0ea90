package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.audio.AudioCheckPermissionFragment;
import dagger.android.AndroidInjector;

/**
 * Injects AudioCheckPermissionFragment; the type argument, not the name, picks the fragment.
 */
public interface BluetoothCheckSubcomponent
        extends AndroidInjector<AudioCheckPermissionFragment> {
    interface Builder extends AndroidInjector.Factory<AudioCheckPermissionFragment> {}
}
