/*
 * Sets the viewModelProviderFactory field of an EmailVerificationActivity from a ViewModelFactory
 * provider. injectMembers is the MembersInjector entry point and takes one factory per call. The
 * static injectViewModelProviderFactory performs the write and accepts a factory from any caller.
 */
package com.evsatia.client.view.emailVerification;

import com.evsatia.client.di.ViewModelFactory;
import javax.inject.Provider;

public final class EmailVerificationActivity_MembersInjector implements dagger.MembersInjector<EmailVerificationActivity> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public EmailVerificationActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(EmailVerificationActivity instance) {
        // The activity's field stays unset until this runs, so the activity must not use it before
        // injection.
        injectViewModelProviderFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelProviderFactory(EmailVerificationActivity instance, ViewModelFactory viewModelFactory) {
        // Plain assignment with no null check; a repeated call replaces the value.
        instance.viewModelProviderFactory = viewModelFactory;
    }
}
