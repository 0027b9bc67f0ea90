package com.evsatia.client.presentation.profile.edit;

import com.evsatia.client.core.model.UserProfile;

import d.e.a.l.b_2;

import io.reactivex.Observable;

/**
 * Edit screen contract: load, photo pick and save intents feed ProfileEditPresenter, which renders
 * ProfileEditState.
 */
public interface ProfileEditView extends b_2 {
    Observable<UserProfile> saveIntent();

    Observable<String> photoPickIntent();

    void render(ProfileEditState viewState);

    Observable<Object> loadIntent();
}
