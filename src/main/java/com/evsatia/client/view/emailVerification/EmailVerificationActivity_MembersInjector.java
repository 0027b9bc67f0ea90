package com.evsatia.client.view.emailVerification;

import com.evsatia.client.di.ViewModelFactory;

public final class EmailVerificationActivity_MembersInjector implements dagger.MembersInjector<EmailVerificationActivity> {
    /**
     * The activity's viewModelProviderFactory is set as given, and a second call replaces it.
     */
    public static void injectDependency(EmailVerificationActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
