package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.results.VideoQualityLoaderFragment;
import dagger.android.AndroidInjector;

/**
 * Injects VideoQualityLoaderFragment; the type argument, not the name, picks the fragment.
 */
public interface ResultsSubcomponent
        extends AndroidInjector<VideoQualityLoaderFragment> {

    interface Builder extends AndroidInjector.Factory<VideoQualityLoaderFragment> {}
}
