/*
 * Declares a Dagger subcomponent that injects the members of an AccessibilityFragment, created
 * through its nested AndroidInjector.Builder subclass.
 */
package com.evsatia.client.di.fragments;

import com.evsatia.client.view.accessibility.AccessibilityFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface SettingsViewSubcomponent
        extends AndroidInjector<AccessibilityFragment> {
    @Subcomponent.Builder public abstract static class Builder extends AndroidInjector.Builder<AccessibilityFragment> {}
}
