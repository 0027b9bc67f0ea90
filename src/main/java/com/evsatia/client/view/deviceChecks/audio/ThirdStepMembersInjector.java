package com.evsatia.client.view.deviceChecks.audio;

import com.evsatia.client.di.ViewModelFactory;

/**
 * Assigns AudioCheckRecordFragment's viewModelProviderFactory field directly; it must not be
 * private.
 */
public final class ThirdStepMembersInjector implements dagger.MembersInjector<AudioCheckRecordFragment> {

    public static void injectUser(AudioCheckRecordFragment instance, ViewModelFactory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }
}
