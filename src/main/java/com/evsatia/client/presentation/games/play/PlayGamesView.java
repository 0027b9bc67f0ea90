/*
 * Contract for the play-games screen: it supplies accessibility changes as an intent stream and
 * renders each state the presenter emits.
 */
package com.evsatia.client.presentation.games.play;

import com.evsatia.client.core.model.AccessibilitySettings;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface PlayGamesView extends MvpView {

    Observable<AccessibilitySettings> accessibilityChanges();

    void render(PlayGamesState state);

}
