package com.evsatia.client.view.deviceChecks.audio;

import com.evsatia.client.di.ViewModelFactory;

/**
 * Assigns AudioCheckIntroductoryFragment's viewModelProviderFactory field directly; it must not be
 * private.
 */
public final class FirstStepMembersInjector implements dagger.MembersInjector<AudioCheckIntroductoryFragment> {

    public static void injectUser(AudioCheckIntroductoryFragment instance, ViewModelFactory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
