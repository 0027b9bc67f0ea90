/*
 * Contract between the replay screens and GameReplayPresenter: the view supplies submission
 * triples and renders the resulting states.
 */
package com.evsatia.client.presentation.games.gameReplay;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import kotlin.Triple;

public interface GameReplayView extends MvpView {

  Observable<Triple<Integer, Integer, Boolean>> getSubmissionStream();

  void render(GameReplayViewState viewState);
}
