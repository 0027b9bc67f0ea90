package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.results.VideoCheckTestPassedFragment;
import dagger.android.AndroidInjector;

/**
 * Injects VideoCheckTestPassedFragment; the type argument, not the name, picks the fragment.
 */
public interface ResultsSummarySubcomponent
        extends AndroidInjector<VideoCheckTestPassedFragment> {
    interface Builder extends AndroidInjector.Factory<VideoCheckTestPassedFragment> {}
}
