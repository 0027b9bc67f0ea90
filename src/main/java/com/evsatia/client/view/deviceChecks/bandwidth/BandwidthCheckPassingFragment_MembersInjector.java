package com.evsatia.client.view.deviceChecks.bandwidth;

import com.evsatia.client.di.ViewModelFactory;

public final class BandwidthCheckPassingFragment_MembersInjector implements dagger.MembersInjector<BandwidthCheckPassingFragment> {
    /**
     * Assigns the factory as given; nothing here guards against null or a repeated call.
     */
    public static void injectDependency(BandwidthCheckPassingFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
