/*
 * Screen contract for the video step: the view emits question set ids and renders each state it
 * receives.
 */
package com.evsatia.client.presentation.videostep;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface VideoStepView extends MvpView {
  Observable<String> getQuestionSetIds();

  void render(VideoStepViewState state);
}
