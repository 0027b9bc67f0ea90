/*
 * The contract the profile presenter uses: a load intent stream, and render for each merged state.
 */
package com.evsatia.client.presentation.profile.mvi;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface ProfileView extends MvpView {
    void render(ProfileViewState viewState);

    Observable<Object> loadIntent();
}
