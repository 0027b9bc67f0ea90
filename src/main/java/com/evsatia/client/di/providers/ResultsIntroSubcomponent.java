package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.results.VideoCheckIntroductoryFragment;
import dagger.android.AndroidInjector;

/**
 * Injects VideoCheckIntroductoryFragment; the type argument, not the name, picks the fragment.
 */
public interface ResultsIntroSubcomponent
        extends AndroidInjector<VideoCheckIntroductoryFragment> {
    interface Builder extends AndroidInjector.Factory<VideoCheckIntroductoryFragment> {}
}
