/*
 * Writes a ViewModelFactory into the viewModelProviderFactory field of a
 * BandwidthDeviceCheckFragment. The provider comes in through the constructor. injectMembers
 * fetches a factory once per call and delegates to the static injectViewModelProviderFactory,
 * which performs the assignment.
 */
package com.evsatia.client.view.deviceChecks.bandwidth;

import com.evsatia.client.di.ViewModelFactory;
import javax.inject.Provider;

public final class BandwidthDeviceCheckFragment_MembersInjector implements dagger.MembersInjector<BandwidthDeviceCheckFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public BandwidthDeviceCheckFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(BandwidthDeviceCheckFragment instance) {
        // Each call asks the provider again rather than caching a factory in this injector.
        injectViewModelProviderFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelProviderFactory(BandwidthDeviceCheckFragment instance, ViewModelFactory viewModelFactory) {
        // Plain assignment with no null check and no guard against repeated injection.
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
