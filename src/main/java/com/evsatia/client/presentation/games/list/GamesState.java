/*
 * A snapshot that the games views render. Each factory sets exactly one of loading, games or error
 * and leaves the other two at false or null, so a view can branch on whichever one is set.
 */
package com.evsatia.client.presentation.games.list;

import com.evsatia.client.game.Game;

import java.util.List;

public class GamesState {

	public boolean loading;
	public List<Game> games;
	public Throwable error;

	public static GamesState loadingState() {
		GamesState state = new GamesState();
		state.loading = true;
		return state;
	}

	public static GamesState gamesState(final List<Game> games) {
		GamesState state = new GamesState();
		state.games = games;
		return state;
	}

	public static GamesState errorState(final Throwable error) {
		GamesState state = new GamesState();
		state.error = error;
		return state;
	}
}
