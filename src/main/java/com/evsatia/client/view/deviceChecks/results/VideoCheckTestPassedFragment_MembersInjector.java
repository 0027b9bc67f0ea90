package com.evsatia.client.view.deviceChecks.results;

import com.evsatia.client.di.ViewModelFactory;

public final class VideoCheckTestPassedFragment_MembersInjector implements dagger.MembersInjector<VideoCheckTestPassedFragment> {
    /**
     * Overwrites viewModelProviderFactory unconditionally, so the last call wins.
     */
    public static void injectDependency(VideoCheckTestPassedFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
