package com.evsatia.client.di.views;

import com.evsatia.client.presentation.authentication.registration.RegistrationFragment;
import dagger.android.AndroidInjector;

/**
 * Injects RegistrationFragment; Builder creates this injector for each fragment instance.
 */
public interface RegistrationSubcomponent
        extends AndroidInjector<RegistrationFragment> {
    interface Builder extends AndroidInjector.Factory<RegistrationFragment> {}
}
