package com.evsatia.client.presentation.video.submission;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.core.model.VideoUploadManager;
import com.evsatia.client.model.video.VideoSubmission;

import io.reactivex.Observable;
import javax.inject.Inject;

/**
 * Turns view intents into SubmissionViewState objects and sends them to render.
 */
public class InterviewSubmissionPresenter extends MviBasePresenter<InterviewSubmissionView, SubmissionViewState> {

    private VideoUploadManager repository;

    @Inject
    public InterviewSubmissionPresenter(VideoUploadManager repository) {
        this.repository = repository;
    }

    @Override
    protected void bindIntents() {
        final Observable<VideoSubmission> submitIntent = intent(InterviewSubmissionView::submitIntent);

        // Upload results that carry an error become error states. A thrown upload error becomes a single
        // error state for that submission, and later intents keep producing states.
        final Observable<SubmissionViewState> init = Observable.merge(intent(InterviewSubmissionView::initialize).map(o -> SubmissionViewState.ofInitialized(true))
                , submitIntent.switchMap(submission -> repository.submitInterviewResponse(submission).map(result -> result.hasError() ?
                        SubmissionViewState.ofError(result.error) : SubmissionViewState.ofCompleted(true))
                        .onErrorReturn(t -> SubmissionViewState.ofError(t))));

        subscribeViewState(init, InterviewSubmissionView::render);
    }
}
