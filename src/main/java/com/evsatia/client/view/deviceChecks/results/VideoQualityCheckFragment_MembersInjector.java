package com.evsatia.client.view.deviceChecks.results;

import com.evsatia.client.di.ViewModelFactory;

public final class VideoQualityCheckFragment_MembersInjector implements dagger.MembersInjector<VideoQualityCheckFragment> {
    /**
     * The factory is stored by reference, with no copy and no null check.
     */
    public static void injectDependency(VideoQualityCheckFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
