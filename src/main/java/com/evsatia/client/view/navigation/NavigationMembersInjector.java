package com.evsatia.client.view.navigation;

import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.di.ViewModelFactory;

public final class NavigationMembersInjector implements dagger.MembersInjector<WelcomeFragment> {
    /**
     * Stores the given UserProfile as currentUser by reference; injectDependency sets a different
     * field, so call order is free.
     */
    public static void injectController(WelcomeFragment instance, UserProfile controller) {
        instance.currentUser = controller;
    }

    public static void injectDependency(WelcomeFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
