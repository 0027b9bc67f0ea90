/*
 * Declares a Dagger subcomponent that injects an EmailVerificationActivity; its nested builder
 * extends AndroidInjector.Builder for that activity.
 */
package com.evsatia.client.di;

import com.evsatia.client.view.emailVerification.EmailVerificationActivity;

import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface EmailVerificationActivitySubcomponent extends AndroidInjector<EmailVerificationActivity> {

  @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<EmailVerificationActivity> {}
}
