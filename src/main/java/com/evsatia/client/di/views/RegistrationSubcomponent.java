/*
 * Declares a Dagger subcomponent that injects the members of a RegistrationFragment, created
 * through its nested AndroidInjector.Builder subclass.
 */
package com.evsatia.client.di.views;

import com.evsatia.client.presentation.authentication.registration.RegistrationFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface RegistrationSubcomponent
        extends AndroidInjector<RegistrationFragment> {
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<RegistrationFragment> {}
}
