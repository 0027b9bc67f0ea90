/*
 * Turns the question set ids that the view emits into view states. Each id is mapped straight to a
 * loading state. Each id is also passed to the upload manager's getUserQuestionSetObj, and the
 * result becomes either an error state or a question set state. Mosby hands every merged state to
 * render.
 */
package com.evsatia.client.presentation.videostep;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.core.model.VideoUploadManager;

import io.reactivex.Observable;
import javax.inject.Inject;

public class VideoStepPresenter extends MviBasePresenter<VideoStepView, VideoStepViewState> {
  private VideoUploadManager repository;

  @Inject
  public VideoStepPresenter(VideoUploadManager repository) {
    this.repository = repository;
  }

  @Override
  protected void bindIntents() {
    Observable<String> questionSetId = intent(VideoStepView::getQuestionSetIds);

    // Each id first yields a loading state, then the loaded question set or its error
    Observable<VideoStepViewState> video = Observable.merge(questionSetId.map(id -> VideoStepViewState.createLoading()),
        questionSetId.flatMap(id -> repository.getUserQuestionSetObj(id)).map(result -> {
          if (result.hasError()) {
            return VideoStepViewState.createWithError(result.error);
          } else {
            return VideoStepViewState.createWithQuestionSet(result.value);
          }
        })
    ).onErrorReturn(t -> VideoStepViewState.createWithError(t));

    subscribeViewState(video, VideoStepView::render);
  }
}
