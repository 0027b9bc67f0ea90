/*
 * Turns the view's two intents into one stream of view states. Each emitted id yields a loading
 * state and then the completion result, mapped to an application or error state. Each navigation
 * click requests the user status and yields an empty idle state. The three streams are merged, and
 * any upstream error ends the merged stream with a single error state.
 */
package com.evsatia.client.presentation.applications.singleApplication;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.core.ResultsRepository;

import io.reactivex.Observable;
import javax.inject.Inject;

public class SingleApplicationPresenter extends MviBasePresenter<SingleApplicationView, SingleApplicationViewState> {

  private ResultsRepository interactor;

  @Inject
  public SingleApplicationPresenter(ResultsRepository application3Interactor) {
    this.interactor = application3Interactor;
  }

  @Override protected void bindIntents() {

    Observable<Integer> ids = intent(SingleApplicationView::applicationIdStream);

    Observable<SingleApplicationViewState> application3States =
        ids.flatMap(integer -> interactor.getCompletion(integer))
            .map(result -> {
              if (result.hasError()) {
                return SingleApplicationViewState.errorState(result.error);
              }
              return SingleApplicationViewState.applicationState(result.value);
            });

    Observable<SingleApplicationViewState> toggleHiddenState = intent(SingleApplicationView::navigationClicks)
        .switchMap(applicationId -> interactor.getUserStatus(applicationId))
        .map(application3Result -> SingleApplicationViewState.idleState(true));

    Observable<SingleApplicationViewState> initialState = ids
        .map(integer -> SingleApplicationViewState.loadingState());

    Observable<SingleApplicationViewState> actualState = Observable.merge(initialState, application3States, toggleHiddenState)
        .onErrorReturn(SingleApplicationViewState::errorState);

    subscribeViewState(actualState, SingleApplicationView::render);
  }
}
