/*
 * Turns each game selection from the view into a submission and builds two state streams. One
 * gives a loading state, then the insight or error from the submission. The other gives the game
 * list fetched for each URL the view emits. Both are merged into one view-state stream. An
 * exception in either stream is turned into a final error state.
 */
package com.evsatia.client.presentation.games.submission;

import android.util.Pair;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.game.GameData;
import com.evsatia.client.career.TraitInsights;
import com.evsatia.client.game.GameManager;
import com.evsatia.client.util.Result;

import io.reactivex.Observable;
import javax.inject.Inject;

public class GameSubmissionPresenter extends MviBasePresenter<GameSubmissionView, GameSubmissionState> {
    private GameManager gameManager;

    @Inject
    public GameSubmissionPresenter(GameManager gameManager) {
        this.gameManager = gameManager;
    }

    @Override
    protected void bindIntents() {
        Observable<Pair<String, GameData>> selection = intent(GameSubmissionView::gameSelection);

        // replay(1).autoConnect shares one submission between the insight stream and every
        // game-list request. Later subscribers see the last result without submitting again.
        Observable<Result<TraitInsights>> submission = selection.flatMap(gameSelection -> gameManager.submitGame(gameSelection.first, gameSelection.second)).replay(1).autoConnect();
        // Loading is emitted directly from the selection, so it reaches the view before that
        // selection's result.
        Observable<GameSubmissionState> insightResult = Observable.merge(
                selection.map(gameSelection -> GameSubmissionState.loading()),
                submission
                        .map(result -> result.hasError() ? GameSubmissionState.error(result.error) : GameSubmissionState.insight(result.value)));

        // switchMap drops the previous list request when a new URL or refresh arrives. The list is
        // read once the submission is answered, so it counts the game just played.
        Observable<GameSubmissionState> gameList = intent(GameSubmissionView::gameListUrlChanges)
                .switchMap(url -> submission.take(1).flatMap(submitted -> gameManager.getGames(url)))
                .map(games -> games.hasError() ? GameSubmissionState.error(games.error) : GameSubmissionState.games(GameManager.removeGameIfNotInApp(games.value)));

        subscribeViewState(Observable.merge(insightResult, gameList)
                        .onErrorReturn(GameSubmissionState::error),
                GameSubmissionView::render);

    }
}
