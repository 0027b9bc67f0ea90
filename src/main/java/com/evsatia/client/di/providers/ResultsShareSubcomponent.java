package com.evsatia.client.di.providers;

import com.evsatia.client.view.deviceChecks.results.VideoCheckTestFailedFragment;
import dagger.android.AndroidInjector;

/**
 * Injects VideoCheckTestFailedFragment; the type argument, not the name, picks the fragment.
 */
public interface ResultsShareSubcomponent extends AndroidInjector<VideoCheckTestFailedFragment> {
    interface Builder extends AndroidInjector.Factory<VideoCheckTestFailedFragment> {}
}
