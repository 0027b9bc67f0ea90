package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.audio.AudioCheckFailedFragment;
import dagger.android.AndroidInjector;

/**
 * Injects AudioCheckFailedFragment; the type argument, not the name, picks the fragment.
 */
public interface LocationCheckSubcomponent
        extends AndroidInjector<AudioCheckFailedFragment> {
    interface Builder extends AndroidInjector.Factory<AudioCheckFailedFragment> {}
}
