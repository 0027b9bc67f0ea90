/*
 * Sets AudioCheckFailedFragment's viewModelProviderFactory field for dagger. injectMembers takes a
 * ViewModelFactory from the Provider on each call and passes it to the static injectUser, which
 * assigns the field directly, so that field can't be private.
 */
package com.evsatia.client.view.deviceChecks.audio;

import com.evsatia.client.di.ViewModelFactory;
import javax.inject.Provider;

public final class FourthStepMembersInjector implements dagger.MembersInjector<AudioCheckFailedFragment> {
    private final Provider<ViewModelFactory> viewModelProviderFactoryProvider;

    public FourthStepMembersInjector(Provider<ViewModelFactory> viewModelProviderFactoryProvider) {
        this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    }

    @Override
    public void injectMembers(AudioCheckFailedFragment instance) {
        injectUser(instance, viewModelProviderFactoryProvider.get());
    }

    public static void injectUser(AudioCheckFailedFragment instance, ViewModelFactory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
