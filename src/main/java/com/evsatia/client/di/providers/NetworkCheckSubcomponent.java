package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.audio.AudioCheckRecordFragment;
import dagger.android.AndroidInjector;

/**
 * Injects AudioCheckRecordFragment; the type argument, not the name, picks the fragment.
 */
public interface NetworkCheckSubcomponent
        extends AndroidInjector<AudioCheckRecordFragment> {
    interface Builder extends AndroidInjector.Factory<AudioCheckRecordFragment> {}
}
