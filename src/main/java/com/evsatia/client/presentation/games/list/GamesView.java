package com.evsatia.client.presentation.games.list;

import d.e.a.l.b_2;

import io.reactivex.Observable;

/**
 * The presenter loads the list named by gamesUrl and passes every resulting state to render.
 */
public interface GamesView extends b_2 {

	void render(GamesState state);

	Observable<String> gamesUrl();
}
