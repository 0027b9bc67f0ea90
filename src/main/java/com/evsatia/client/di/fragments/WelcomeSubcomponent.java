/*
 * Declares a Dagger subcomponent that performs member injection into a WelcomeFragment,
 * constructed through the nested AndroidInjector.Builder subclass.
 */
package com.evsatia.client.di.fragments;

import com.evsatia.client.view.navigation.WelcomeFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface WelcomeSubcomponent
        extends AndroidInjector<WelcomeFragment> {
    @Subcomponent.Builder public abstract static class Builder extends AndroidInjector.Builder<WelcomeFragment> {}
}
