package com.evsatia.client.view.deviceChecks;

import com.evsatia.client.di.ViewModelFactory;

/**
 * Assigns DeviceChecksActivity's viewModelFactory field directly; it must not be private.
 */
public final class DeviceChecksActivityMembersInjector implements dagger.MembersInjector<DeviceChecksActivity> {

    public static void injectUser(DeviceChecksActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
