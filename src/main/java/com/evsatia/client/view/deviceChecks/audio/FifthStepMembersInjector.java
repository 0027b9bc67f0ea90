package com.evsatia.client.view.deviceChecks.audio;

import com.evsatia.client.di.ViewModelFactory;

/**
 * Assigns AudioCheckPassedFragment's viewModelProviderFactory field directly; it must not be
 * private.
 */
public final class FifthStepMembersInjector implements dagger.MembersInjector<AudioCheckPassedFragment> {

    public static void injectUser(AudioCheckPassedFragment instance, ViewModelFactory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
