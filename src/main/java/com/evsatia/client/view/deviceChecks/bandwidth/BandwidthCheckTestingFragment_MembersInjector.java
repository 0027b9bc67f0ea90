/*
 * Supplies a BandwidthCheckTestingFragment with a ViewModelFactory. injectMembers asks the
 * provider given at construction for a factory on each call. It passes the result to the static
 * injectViewModelProviderFactory, which writes the fragment's viewModelProviderFactory field and
 * can be reused with a factory from elsewhere.
 */
package com.evsatia.client.view.deviceChecks.bandwidth;

import com.evsatia.client.di.ViewModelFactory;
import javax.inject.Provider;

public final class BandwidthCheckTestingFragment_MembersInjector implements dagger.MembersInjector<BandwidthCheckTestingFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public BandwidthCheckTestingFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(BandwidthCheckTestingFragment instance) {
        // If get() throws, the exception propagates and the field is left as it was.
        injectViewModelProviderFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelProviderFactory(BandwidthCheckTestingFragment instance, ViewModelFactory viewModelFactory) {
        // Needs package access to the field; making it private would stop this write from
        // compiling.
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
