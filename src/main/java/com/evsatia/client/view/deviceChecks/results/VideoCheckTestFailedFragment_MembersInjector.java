/*
 * Sets the viewModelProviderFactory field of a VideoCheckTestFailedFragment from a held
 * ViewModelFactory provider. injectMembers is the dagger hook and takes a factory per call. The
 * static injectViewModelProviderFactory writes it and also works with a factory passed in by hand.
 */
package com.evsatia.client.view.deviceChecks.results;

import com.evsatia.client.di.ViewModelFactory;
import javax.inject.Provider;

public final class VideoCheckTestFailedFragment_MembersInjector implements dagger.MembersInjector<VideoCheckTestFailedFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public VideoCheckTestFailedFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(VideoCheckTestFailedFragment instance) {
        // The field keeps its default until this call, so the fragment must be injected before it
        // needs a view model.
        injectViewModelProviderFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelProviderFactory(VideoCheckTestFailedFragment instance, ViewModelFactory viewModelFactory) {
        // Overwrites the field every time it is called.
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
