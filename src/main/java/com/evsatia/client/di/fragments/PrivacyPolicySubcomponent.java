package com.evsatia.client.di.fragments;

import com.evsatia.client.presentation.onboarding.privacyPolicy.PrivacyPolicyFragment;
import dagger.android.AndroidInjector;

/**
 * Injects PrivacyPolicyFragment; Builder creates this injector for each fragment instance.
 */
public interface PrivacyPolicySubcomponent
        extends AndroidInjector<PrivacyPolicyFragment> {
    public interface Builder extends AndroidInjector.Factory<PrivacyPolicyFragment> {}
}
