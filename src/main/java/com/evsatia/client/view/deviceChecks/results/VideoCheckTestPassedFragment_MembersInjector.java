package com.evsatia.client.view.deviceChecks.results;

import com.evsatia.client.di.ViewModelFactory;

public final class VideoCheckTestPassedFragment_MembersInjector implements e.b_2<VideoCheckTestPassedFragment> {
    /**
     * Overwrites viewModelProviderFactory unconditionally, so the last call wins.
     */
    public static void injectDependency(VideoCheckTestPassedFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
