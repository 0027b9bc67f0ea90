/*
 * Contract between the submission fragment and its presenter: two intent streams, the selected
 * game and the game-list URL changes, and a render callback for each state.
 */
package com.evsatia.client.presentation.games.submission;

import android.util.Pair;

import com.evsatia.client.game.GameData;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface GameSubmissionView extends MvpView {
    Observable<Pair<String, GameData>> gameSelection();
    void render(GameSubmissionState state);

    Observable<String> gameListUrlChanges();
}
