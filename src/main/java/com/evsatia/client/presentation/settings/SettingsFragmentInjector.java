/*
 * Dagger members injector for SettingsFragment that assigns its profileRepository and apiService
 * fields. injectMembers sets the session manager and then the API manager, asking each provider at
 * that moment. The static methods let either field be assigned on its own with a given instance.
 */
package com.evsatia.client.presentation.settings;

import javax.inject.Provider;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.support.api.ApiManager;

import dagger.MembersInjector;

public final class SettingsFragmentInjector implements MembersInjector<SettingsFragment> {
    private final Provider<SessionManager> profileRepositoryProvider;
    private final Provider<ApiManager> apiServiceProvider;

    public SettingsFragmentInjector(Provider<SessionManager> profileRepositoryProvider, Provider<ApiManager> apiServiceProvider) {
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    /**
     * Each call asks both providers again, so whether the fragment gets a shared instance depends
     * on how each provider is scoped.
     */
    @Override
    public void injectMembers(SettingsFragment instance) {
        injectProfileRepository(instance, profileRepositoryProvider.get());
        injectApiService(instance, apiServiceProvider.get());
    }

    public static void injectProfileRepository(SettingsFragment instance, SessionManager profileRepository) {
        instance.profileRepository = profileRepository;
    }

    public static void injectApiService(SettingsFragment instance, ApiManager apiService) {
        instance.apiService = apiService;
    }
}
