package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.audio.AudioCheckPassedFragment;
import dagger.android.AndroidInjector;

/**
 * Injects AudioCheckPassedFragment; the type argument, not the name, picks the fragment.
 */
public interface CameraCheckSubcomponent
        extends AndroidInjector<AudioCheckPassedFragment> {
    interface Builder extends AndroidInjector.Factory<AudioCheckPassedFragment> {}
}
