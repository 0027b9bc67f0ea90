package com.evsatia.client.presentation.authentication.registration;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.util.KeyValueStore;

public final class RegistrationViewModelFactory implements e.c.c_2<RegistrationViewModel> {

    private final g.a.a_2<SessionManager> authServiceProvider;
    private final g.a.a_2<KeyValueStore> repositoryProvider;

    public RegistrationViewModelFactory(g.a.a_2<SessionManager> authServiceProvider,
                                        g.a.a_2<KeyValueStore> repositoryProvider) {
        this.authServiceProvider = authServiceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public RegistrationViewModel get() {
        // Both dependencies are fetched on every call, so each get() builds a new
        // RegistrationViewModel.
        return newInstance(authServiceProvider.get(), repositoryProvider.get());
    }

    public static RegistrationViewModelFactory create(g.a.a_2<SessionManager> authServiceProvider,
                                                      g.a.a_2<KeyValueStore> repositoryProvider) {
        return new RegistrationViewModelFactory(authServiceProvider, repositoryProvider);
    }

    /**
     * Static so code that already holds both dependencies can build the view model without a
     * factory instance.
     */
    public static RegistrationViewModel newInstance(SessionManager authService, KeyValueStore repository) {
        return new RegistrationViewModel(authService, repository);
    }
}
