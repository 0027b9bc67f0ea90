/*
 * injectMembers asks the Provider for a ViewModelFactory on each call, not at construction, and
 * hands it to the static injectUser. injectUser can also be called directly with a factory already
 * in hand, so one activity can be filled without building an injector.
 */
package com.evsatia.client.view.deviceChecks;

import com.evsatia.client.di.ViewModelFactory;
import javax.inject.Provider;

/**
 * Assigns DeviceChecksActivity's viewModelProviderFactory field directly; it must not be private.
 */
public final class DeviceChecksActivityMembersInjector implements dagger.MembersInjector<DeviceChecksActivity> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public DeviceChecksActivityMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(DeviceChecksActivity instance) {
        injectUser(instance, viewModelFactoryProvider.get());
    }

    public static void injectUser(DeviceChecksActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
