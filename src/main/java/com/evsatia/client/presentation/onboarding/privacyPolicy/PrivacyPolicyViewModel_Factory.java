/*
 * A dagger Factory with a single PrivacyNoticeRepository provider. create wraps the provider, get
 * passes the provider's value to the static newInstance, and newInstance calls the
 * PrivacyPolicyViewModel constructor.
 */
package com.evsatia.client.presentation.onboarding.privacyPolicy;

import com.evsatia.client.core.PrivacyNoticeRepository;

/**
 * Builds a new PrivacyPolicyViewModel on each get(), taking the repository from the provider at
 * that moment.
 */
public final class PrivacyPolicyViewModel_Factory implements dagger.internal.Factory<PrivacyPolicyViewModel> {
    /**
     * This is final and set once in the constructor, and the factory holds no other state, so one
     * instance can serve any number of get() calls.
     */
    private final javax.inject.Provider<PrivacyNoticeRepository> repositoryProvider;

    public PrivacyPolicyViewModel_Factory(javax.inject.Provider<PrivacyNoticeRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static PrivacyPolicyViewModel_Factory create(javax.inject.Provider<PrivacyNoticeRepository> repositoryProvider) {
        return new PrivacyPolicyViewModel_Factory(repositoryProvider);
    }

    /**
     * For callers that already hold a repository; it bypasses the provider.
     */
    public static PrivacyPolicyViewModel newInstance(PrivacyNoticeRepository repository) {
        return new PrivacyPolicyViewModel(repository);
    }

    @Override
    public PrivacyPolicyViewModel get() {
        // The provider is asked on every call, so whether view models share a repository depends
        // on the provider's scope.
        return newInstance(this.repositoryProvider.get());
    }
}
