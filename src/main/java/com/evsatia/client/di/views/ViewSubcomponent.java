/*
 * Declares a Dagger subcomponent that performs member injection into a LoginFragment through its
 * nested AndroidInjector.Builder.
 */
package com.evsatia.client.di.views;

import com.evsatia.client.view.LoginFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface ViewSubcomponent extends AndroidInjector<LoginFragment> {
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<LoginFragment> {}
}
