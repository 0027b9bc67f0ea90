/*
 * Sets the viewModelProviderFactory field of a BandwidthCheckPassingFragment from a
 * ViewModelFactory provider. injectMembers is the dagger entry point and pulls a factory on every
 * call. The static injectViewModelProviderFactory does the actual assignment and accepts a factory
 * supplied by any caller.
 */
package com.evsatia.client.view.deviceChecks.bandwidth;

import com.evsatia.client.di.ViewModelFactory;
import javax.inject.Provider;

public final class BandwidthCheckPassingFragment_MembersInjector implements dagger.MembersInjector<BandwidthCheckPassingFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public BandwidthCheckPassingFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(BandwidthCheckPassingFragment instance) {
        // Whether get() returns a new or shared factory depends on how the provider is bound, not
        // on this class.
        injectViewModelProviderFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelProviderFactory(BandwidthCheckPassingFragment instance, ViewModelFactory viewModelFactory) {
        // Assigns without a null check; a null factory is stored as null.
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
