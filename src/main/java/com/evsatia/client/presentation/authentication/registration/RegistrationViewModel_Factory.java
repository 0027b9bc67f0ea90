/*
 * A dagger Factory that builds RegistrationViewModel from a SessionManager provider and a
 * KeyValueStore provider. create only wraps the two providers, and get hands their current values
 * to the static newInstance.
 */
package com.evsatia.client.presentation.authentication.registration;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.util.KeyValueStore;

public final class RegistrationViewModel_Factory implements dagger.internal.Factory<RegistrationViewModel> {

    /**
     * Whether several view models share one SessionManager depends on how this provider is scoped,
     * since the factory caches nothing.
     */
    private final javax.inject.Provider<SessionManager> authServiceProvider;
    private final javax.inject.Provider<KeyValueStore> repositoryProvider;

    public RegistrationViewModel_Factory(javax.inject.Provider<SessionManager> authServiceProvider,
                                        javax.inject.Provider<KeyValueStore> repositoryProvider) {
        this.authServiceProvider = authServiceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public RegistrationViewModel get() {
        // Both dependencies are fetched on every call, so each get() builds a new
        // RegistrationViewModel.
        return newInstance(authServiceProvider.get(), repositoryProvider.get());
    }

    public static RegistrationViewModel_Factory create(javax.inject.Provider<SessionManager> authServiceProvider,
                                                      javax.inject.Provider<KeyValueStore> repositoryProvider) {
        return new RegistrationViewModel_Factory(authServiceProvider, repositoryProvider);
    }

    /**
     * Static so code that already holds both dependencies can build the view model without a
     * factory instance.
     */
    public static RegistrationViewModel newInstance(SessionManager authService, KeyValueStore repository) {
        // The argument order must match the RegistrationViewModel constructor: the SessionManager
        // first, then the KeyValueStore.
        return new RegistrationViewModel(authService, repository);
    }
}
