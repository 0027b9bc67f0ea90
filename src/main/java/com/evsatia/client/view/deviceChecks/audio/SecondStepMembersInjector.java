package com.evsatia.client.view.deviceChecks.audio;

import com.evsatia.client.di.ViewModelFactory;

/**
 * Assigns AudioCheckLoadingFragment's viewModelProviderFactory field directly; it must not be
 * private.
 */
public final class SecondStepMembersInjector implements dagger.MembersInjector<AudioCheckLoadingFragment> {

    public static void injectUser(AudioCheckLoadingFragment instance, ViewModelFactory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
