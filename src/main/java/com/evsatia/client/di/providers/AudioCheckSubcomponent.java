package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.audio.AudioCheckIntroductoryFragment;
import dagger.android.AndroidInjector;

/**
 * Injects AudioCheckIntroductoryFragment; Builder creates this injector for each fragment
 * instance.
 */
public interface AudioCheckSubcomponent
        extends AndroidInjector<AudioCheckIntroductoryFragment> {
    interface Builder extends AndroidInjector.Factory<AudioCheckIntroductoryFragment> {}
}
