package com.evsatia.client.view.accessibility;

import com.evsatia.client.di.ViewModelFactory;

/**
 * Assigns AccessibilityFragment's viewModelFactory field directly, so it can't be private.
 */
public final class AccessibilityMembersInjector implements e.b_2<AccessibilityFragment> {

    public static void injectUser(AccessibilityFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
