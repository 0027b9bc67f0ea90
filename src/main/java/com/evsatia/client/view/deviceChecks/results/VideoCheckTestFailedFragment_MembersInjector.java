package com.evsatia.client.view.deviceChecks.results;

import com.evsatia.client.di.ViewModelFactory;

public final class VideoCheckTestFailedFragment_MembersInjector implements dagger.MembersInjector<VideoCheckTestFailedFragment> {
    /**
     * Same-package field write, so the fragment's field must not become private.
     */
    public static void injectDependency(VideoCheckTestFailedFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
