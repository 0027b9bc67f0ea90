package com.evsatia.client.presentation.settings;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.support.api.ApiManager;

import dagger.MembersInjector;

/**
 * Each method sets one field independently, so they can be called in any order.
 */
public final class SettingsFragmentInjector implements MembersInjector<SettingsFragment> {
    public static void injectProfileRepository(SettingsFragment instance, SessionManager profileRepository) {
        instance.profileRepository = profileRepository;
    }

    public static void injectApiService(SettingsFragment instance, ApiManager apiService) {
        instance.apiService = apiService;
    }
}
