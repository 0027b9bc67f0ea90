/*
 * Injects a WelcomeFragment with a UserProfile and a ViewModelFactory. The provider named
 * controllerProvider feeds injectController, which stores the profile in the fragment's
 * currentUser field. The factory provider feeds injectDependency, which sets
 * viewModelProviderFactory. injectMembers calls the two in that order, with one get() per provider
 * per call.
 */
package com.evsatia.client.view.navigation;

import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.di.ViewModelFactory;
import javax.inject.Provider;

public final class NavigationMembersInjector implements dagger.MembersInjector<WelcomeFragment> {
    private final Provider<UserProfile> controllerProvider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public NavigationMembersInjector(Provider<UserProfile> controllerProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.controllerProvider = controllerProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(WelcomeFragment instance) {
        // If this get() fails, the factory below is not injected.
        injectController(instance, controllerProvider.get());
        injectDependency(instance, viewModelFactoryProvider.get());
    }

    public static void injectController(WelcomeFragment instance, UserProfile controller) {
        // Writes currentUser, not a field named after the method or the provider.
        instance.currentUser = controller;
    }

    public static void injectDependency(WelcomeFragment instance, ViewModelFactory viewModelFactory) {
        // Independent of the profile write; each may be called alone.
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
