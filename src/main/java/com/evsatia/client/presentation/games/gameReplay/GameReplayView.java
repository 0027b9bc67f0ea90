package com.evsatia.client.presentation.games.gameReplay;

import d.e.a.l.b_2;

import io.reactivex.Observable;

import kotlin.Triple;

/**
 * Replay screens supply submission triples and accept rendered view states.
 */
public interface GameReplayView extends b_2 {

  Observable<Triple<Integer, Integer, Boolean>> getSubmissionStream();

  void render(GameReplayViewState viewState);
}
