/*
 * Turns each submission triple from the view into a call to ResultsRepository.submitGameResults
 * with the application id, step id and replay flag. Each returned Result is mapped into a view
 * state that render receives.
 */
package com.evsatia.client.presentation.games.gameReplay;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.core.ResultsRepository;
import com.evsatia.client.model.application.Step;
import com.evsatia.client.util.Result;

import io.reactivex.Observable;
import javax.inject.Inject;

public class GameReplayPresenter extends MviBasePresenter<GameReplayView, GameReplayViewState> {

  private ResultsRepository interactor;

  @Inject
  public GameReplayPresenter(ResultsRepository interactor) {
    this.interactor = interactor;
  }

  @Override
  protected void bindIntents() {
    // flatMap lets several submissions run at once, so their results may arrive out of click
    // order.
    Observable<Result<Step>> results = intent(GameReplayView::getSubmissionStream)
        .flatMap(submission -> interactor.submitGameResults(submission.getFirst(), submission.getSecond(), submission.getThird()));

    Observable<GameReplayViewState> objectObservable = results.map(result -> {
      if (result.hasError()) {
        return GameReplayViewState.withError(result.error);
      } else {
        return GameReplayViewState.withStep(result.value);
      }
    });

    // Mosby keeps the latest view state and renders it again when a view re-attaches.
    subscribeViewState(objectObservable, GameReplayView::render);
  }
}
