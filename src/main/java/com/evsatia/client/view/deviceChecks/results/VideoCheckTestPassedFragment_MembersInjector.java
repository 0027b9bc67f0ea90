/*
 * Gives a VideoCheckTestPassedFragment its ViewModelFactory as a dagger MembersInjector. The
 * constructor stores the provider; injectMembers pulls one factory from it per call. That factory
 * goes to the static injectViewModelProviderFactory, which assigns the fragment's
 * viewModelProviderFactory field.
 */
package com.evsatia.client.view.deviceChecks.results;

import com.evsatia.client.di.ViewModelFactory;
import javax.inject.Provider;

public final class VideoCheckTestPassedFragment_MembersInjector implements dagger.MembersInjector<VideoCheckTestPassedFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public VideoCheckTestPassedFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(VideoCheckTestPassedFragment instance) {
        // Propagates any failure from get() and leaves the field unchanged.
        injectViewModelProviderFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelProviderFactory(VideoCheckTestPassedFragment instance, ViewModelFactory viewModelFactory) {
        // Direct write, so the field must stay reachable from this package.
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
