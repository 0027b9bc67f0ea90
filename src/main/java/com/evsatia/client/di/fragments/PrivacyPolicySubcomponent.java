/*
 * Declares a Dagger subcomponent that performs member injection into a PrivacyPolicyFragment, with
 * the nested Builder being how Dagger constructs it.
 */
package com.evsatia.client.di.fragments;

import com.evsatia.client.presentation.onboarding.privacyPolicy.PrivacyPolicyFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface PrivacyPolicySubcomponent
        extends AndroidInjector<PrivacyPolicyFragment> {
    @Subcomponent.Builder public abstract static class Builder extends AndroidInjector.Builder<PrivacyPolicyFragment> {}
}
