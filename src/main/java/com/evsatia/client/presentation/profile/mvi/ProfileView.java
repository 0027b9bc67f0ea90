package com.evsatia.client.presentation.profile.mvi;

import d.e.a.l.b_2;

import io.reactivex.Observable;

/**
 * Each loadIntent emission reloads every section; render receives the merged state.
 */
public interface ProfileView extends b_2 {
    void render(ProfileViewState viewState);

    Observable<Object> loadIntent();
}
