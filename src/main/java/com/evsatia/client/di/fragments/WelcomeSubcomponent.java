package com.evsatia.client.di.fragments;

import com.evsatia.client.view.navigation.WelcomeFragment;
import dagger.android.AndroidInjector;

/**
 * Injects WelcomeFragment; Builder creates this injector for each fragment instance.
 */
public interface WelcomeSubcomponent
        extends AndroidInjector<WelcomeFragment> {
    public interface Builder extends AndroidInjector.Factory<WelcomeFragment> {}
}
