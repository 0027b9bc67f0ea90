/*
 * Views supply a games URL to the presenter and render each resulting state.
 */
package com.evsatia.client.presentation.games.list;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface GamesView extends MvpView {

	void render(GamesState state);

	Observable<String> gamesUrl();
}
