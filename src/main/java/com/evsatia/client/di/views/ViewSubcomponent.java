package com.evsatia.client.di.views;

import com.evsatia.client.view.LoginFragment;
import dagger.android.AndroidInjector;

/**
 * Member injector for LoginFragment; Builder creates one for each fragment instance.
 */
public interface ViewSubcomponent extends AndroidInjector<LoginFragment> {
    interface Builder extends AndroidInjector.Factory<LoginFragment> {}
}
