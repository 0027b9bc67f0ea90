/*
 * Gives a BandwidthCheckFailingFragment its ViewModelFactory through dagger's MembersInjector
 * interface. The provider is held from construction, and injectMembers fetches one factory per
 * call. The static injectViewModelProviderFactory then writes that factory into the fragment's
 * viewModelProviderFactory field.
 */
package com.evsatia.client.view.deviceChecks.bandwidth;

import com.evsatia.client.di.ViewModelFactory;
import javax.inject.Provider;

public final class BandwidthCheckFailingFragment_MembersInjector implements dagger.MembersInjector<BandwidthCheckFailingFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public BandwidthCheckFailingFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(BandwidthCheckFailingFragment instance) {
        // The fragment's field stays unset until this runs, so the fragment must not read it
        // before injection.
        injectViewModelProviderFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelProviderFactory(BandwidthCheckFailingFragment instance, ViewModelFactory viewModelFactory) {
        // A direct field write, so the field must be non-private and visible from this package.
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
