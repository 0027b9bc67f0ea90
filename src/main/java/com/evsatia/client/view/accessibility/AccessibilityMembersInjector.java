package com.evsatia.client.view.accessibility;

import com.evsatia.client.di.ViewModelFactory;

/**
 * Assigns AccessibilityFragment's viewModelFactory field directly, so it can't be private.
 */
public final class AccessibilityMembersInjector implements dagger.MembersInjector<AccessibilityFragment> {

    public static void injectUser(AccessibilityFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
