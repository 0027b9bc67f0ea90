package com.evsatia.client.view.deviceChecks.bandwidth;

import com.evsatia.client.di.ViewModelFactory;

public final class BandwidthCheckTestingFragment_MembersInjector implements dagger.MembersInjector<BandwidthCheckTestingFragment> {
    /**
     * Whatever factory is passed, including null, becomes the fragment's viewModelProviderFactory.
     */
    public static void injectDependency(BandwidthCheckTestingFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
