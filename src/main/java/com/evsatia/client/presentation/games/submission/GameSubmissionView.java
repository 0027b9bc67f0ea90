package com.evsatia.client.presentation.games.submission;

import android.util.Pair;

import com.evsatia.client.game.GameData;

import d.e.a.l.b_2;

import io.reactivex.Observable;

public interface GameSubmissionView extends b_2 {
    Observable<Pair<String, GameData>> gameSelection();
    void render(GameSubmissionState state);

    /**
     * Each emitted URL reloads the game list.
     */
    Observable<String> gameListUrlChanges();
}
