/*
 * Injects the viewModelProviderFactory field of a VideoQualityCheckFragment. injectMembers draws a
 * ViewModelFactory from the provider kept since construction. The static
 * injectViewModelProviderFactory then sets it, and can be called with any factory without going
 * through the provider.
 */
package com.evsatia.client.view.deviceChecks.results;

import com.evsatia.client.di.ViewModelFactory;
import javax.inject.Provider;

public final class VideoQualityCheckFragment_MembersInjector implements dagger.MembersInjector<VideoQualityCheckFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public VideoQualityCheckFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(VideoQualityCheckFragment instance) {
        // Whether this is the same factory on every call depends on the provider's binding.
        injectViewModelProviderFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelProviderFactory(VideoQualityCheckFragment instance, ViewModelFactory viewModelFactory) {
        // A null factory is stored as is; no check is made here.
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
