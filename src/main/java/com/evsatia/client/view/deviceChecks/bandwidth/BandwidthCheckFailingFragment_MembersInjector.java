package com.evsatia.client.view.deviceChecks.bandwidth;

import com.evsatia.client.di.ViewModelFactory;

public final class BandwidthCheckFailingFragment_MembersInjector implements dagger.MembersInjector<BandwidthCheckFailingFragment> {
    /**
     * Writes the field directly, so it must stay visible to this package; a null argument is
     * stored unchecked.
     */
    public static void injectDependency(BandwidthCheckFailingFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
