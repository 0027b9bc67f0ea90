/*
 * The contract the edit presenter uses: three intent streams it subscribes to, and render, which
 * it calls with each new state.
 */
package com.evsatia.client.presentation.profile.edit;

import com.evsatia.client.core.model.UserProfile;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface ProfileEditView extends MvpView {
    Observable<UserProfile> saveIntent();

    Observable<String> photoPickIntent();

    void render(ProfileEditState viewState);

    Observable<Object> loadIntent();
}
