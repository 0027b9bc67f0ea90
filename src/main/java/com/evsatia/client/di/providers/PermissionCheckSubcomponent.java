package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.audio.AudioCheckLoadingFragment;
import dagger.android.AndroidInjector;

/**
 * Injects AudioCheckLoadingFragment; the type argument, not the name, picks the fragment.
 */
public interface PermissionCheckSubcomponent
        extends AndroidInjector<AudioCheckLoadingFragment> {
    interface Builder extends AndroidInjector.Factory<AudioCheckLoadingFragment> {}
}
