/*
 * A support Fragment with two package-private @Inject fields that stay null until an injector
 * assigns them; it has no lifecycle code of its own.
 */
package com.evsatia.client.presentation.settings;

import android.support.v4.app.Fragment;

import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.support.api.ApiManager;

import javax.inject.Inject;

/**
 * The settings fragment that AppComponent injects and SettingsFragmentInjector fills: it holds the
 * session manager and the API manager.
 */
public class SettingsFragment extends Fragment {

    @Inject
    SessionManager profileRepository;

    @Inject
    ApiManager apiService;
}
