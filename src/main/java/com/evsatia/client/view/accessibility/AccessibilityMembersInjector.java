/*
 * injectMembers asks the Provider for a ViewModelFactory on each call, not at construction, and
 * hands it to the static injectUser. injectUser can also be called directly with a factory already
 * in hand, so one fragment can be filled without building an injector.
 */
package com.evsatia.client.view.accessibility;

import com.evsatia.client.di.ViewModelFactory;
import javax.inject.Provider;

/**
 * Assigns AccessibilityFragment's viewModelProviderFactory field directly, so it can't be private.
 */
public final class AccessibilityMembersInjector implements dagger.MembersInjector<AccessibilityFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public AccessibilityMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(AccessibilityFragment instance) {
        injectUser(instance, viewModelFactoryProvider.get());
    }

    public static void injectUser(AccessibilityFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
