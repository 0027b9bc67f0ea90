/*
 * Injects a ViewModelFactory into a BandwidthCheckResultsFragment under the MembersInjector
 * contract. The constructor keeps the provider; injectMembers draws a factory from it and forwards
 * it. The static injectViewModelProviderFactory stores that factory in the fragment's
 * viewModelProviderFactory field.
 */
package com.evsatia.client.view.deviceChecks.bandwidth;

import com.evsatia.client.di.ViewModelFactory;
import javax.inject.Provider;

public final class BandwidthCheckResultsFragment_MembersInjector implements dagger.MembersInjector<BandwidthCheckResultsFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public BandwidthCheckResultsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(BandwidthCheckResultsFragment instance) {
        // Injection must happen before the fragment uses its factory, because nothing here runs
        // earlier.
        injectViewModelProviderFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelProviderFactory(BandwidthCheckResultsFragment instance, ViewModelFactory viewModelFactory) {
        // Replaces any value already in the field.
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
