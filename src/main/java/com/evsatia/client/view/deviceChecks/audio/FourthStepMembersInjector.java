package com.evsatia.client.view.deviceChecks.audio;

import com.evsatia.client.di.ViewModelFactory;

/**
 * Assigns AudioCheckFailedFragment's viewModelProviderFactory field directly; it must not be
 * private.
 */
public final class FourthStepMembersInjector implements dagger.MembersInjector<AudioCheckFailedFragment> {

    public static void injectUser(AudioCheckFailedFragment instance, ViewModelFactory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
