package com.evsatia.client.view.deviceChecks.bandwidth;

import com.evsatia.client.di.ViewModelFactory;

public final class BandwidthDeviceCheckFragment_MembersInjector implements dagger.MembersInjector<BandwidthDeviceCheckFragment> {
    /**
     * Sets the fragment's viewModelProviderFactory; renaming that field or making it private
     * breaks this write.
     */
    public static void injectDependency(BandwidthDeviceCheckFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
