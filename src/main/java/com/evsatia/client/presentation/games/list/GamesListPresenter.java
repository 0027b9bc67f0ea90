package com.evsatia.client.presentation.games.list;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.game.Game;
import com.evsatia.client.game.GameManager;

import io.reactivex.Observable;

import java.util.List;
import javax.inject.Inject;

public class GamesListPresenter extends MviBasePresenter<GamesView, GamesState> {

	private GameManager gameRepository;

	@Inject
	public GamesListPresenter(GameManager gameRepository) {
		this.gameRepository = gameRepository;
	}

	/**
	 * 	A MviBasePresenter must implement this method. It defines how the mosby BL handles
	 * 	user events and how to turn them into models to pass to the view to render
	 */
	@Override
	protected void bindIntents() {
		// Every URL first yields a loading state, so progress shows before the request returns.
		Observable<GamesState> viewStates = intent(GamesView::gamesUrl)
				.map(url -> GamesState.loadingState());

		// switchMap drops an in-flight request when a new URL arrives, so an older list cannot
		// overwrite a newer one.
		Observable<GamesState> gameStates = intent(GamesView::gamesUrl)
				.switchMap(game_url -> gameRepository.getGames(game_url))
				.map(result -> {
					GamesState state;

					if (result.hasError()) {
						state = GamesState.errorState(result.error);
					} else {
						// Games the app doesn't contain are filtered out before rendering.
						List<Game> newGamesList = GameManager.removeGameIfNotInApp(result.value);
						state = GamesState.gamesState(newGamesList);
					}
					return state;
				});

		// onErrorReturn turns a stream failure into one last error state, after which the stream
		// completes.
		viewStates = Observable.merge(viewStates, gameStates).onErrorReturn(GamesState::errorState);
		subscribeViewState(viewStates, GamesView::render);
	}
}
