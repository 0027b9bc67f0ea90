/*
 * Builds SessionManager instances from four providers in the Dagger factory style. get() asks
 * every provider for a value each time and passes them to newInstance, so each call constructs a
 * new SessionManager. create() only wraps the providers, and newInstance builds directly from
 * ready values.
 */
package com.evsatia.client.auth;

import com.evsatia.client.session.SessionStore;
import com.evsatia.client.support.api.ApiManager;
import com.evsatia.client.util.KeyValueStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<SessionManager> {
    private final Provider<KeyValueStore> storageProvider;
    private final Provider<ApiManager> apiProvider;
    private final Provider<SessionStore> analyticsProvider;
    /**
     * The OAuthData supplied here becomes SessionManager's starting token, which isLoggedIn checks
     * before any login has run.
     */
    private final Provider<OAuthData> authTokenProvider;

    public SessionManagerFactory(Provider<KeyValueStore> storageProvider,
                                 Provider<ApiManager> apiProvider,
                                 Provider<SessionStore> analyticsProvider,
                                 Provider<OAuthData> authTokenProvider) {
        this.storageProvider = storageProvider;
        this.apiProvider = apiProvider;
        this.analyticsProvider = analyticsProvider;
        this.authTokenProvider = authTokenProvider;
    }

    @Override
    public SessionManager get() {
        // Arguments go in the constructor's order: storage, api, session store, token.
        return newInstance(storageProvider.get(), apiProvider.get(), analyticsProvider.get(), authTokenProvider.get());
    }

    public static SessionManagerFactory create(Provider<KeyValueStore> storageProvider,
                                               Provider<ApiManager> apiProvider,
                                               Provider<SessionStore> analyticsProvider,
                                               Provider<OAuthData> authTokenProvider) {
        return new SessionManagerFactory(storageProvider, apiProvider, analyticsProvider, authTokenProvider);
    }

    /**
     * Constructing SessionManager runs loadStoredSession, so a Session is published during this
     * call.
     */
    public static SessionManager newInstance(KeyValueStore storage,
                                             ApiManager api,
                                             SessionStore analytics,
                                             OAuthData authToken) {
        return new SessionManager(storage, api, analytics, authToken);
    }
}
