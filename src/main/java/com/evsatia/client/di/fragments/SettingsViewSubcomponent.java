package com.evsatia.client.di.fragments;

import com.evsatia.client.view.accessibility.AccessibilityFragment;
import dagger.android.AndroidInjector;

/**
 * Injects AccessibilityFragment; the type argument, not the name, picks the fragment.
 */
public interface SettingsViewSubcomponent
        extends AndroidInjector<AccessibilityFragment> {
    public interface Builder extends AndroidInjector.Factory<AccessibilityFragment> {}
}
