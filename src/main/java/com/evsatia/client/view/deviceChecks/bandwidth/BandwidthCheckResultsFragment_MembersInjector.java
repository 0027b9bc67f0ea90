package com.evsatia.client.view.deviceChecks.bandwidth;

import com.evsatia.client.di.ViewModelFactory;

public final class BandwidthCheckResultsFragment_MembersInjector implements dagger.MembersInjector<BandwidthCheckResultsFragment> {
    /**
     * Plain field write with no null check; a later call overwrites the earlier factory.
     */
    public static void injectDependency(BandwidthCheckResultsFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
