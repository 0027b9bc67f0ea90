package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.results.VideoQualityCheckFragment;
import dagger.android.AndroidInjector;

/**
 * Injects VideoQualityCheckFragment; the type argument, not the name, picks the fragment.
 */
public interface ResultsFinalSubcomponent
        extends AndroidInjector<VideoQualityCheckFragment> {
    interface Builder extends AndroidInjector.Factory<VideoQualityCheckFragment> {}
}
