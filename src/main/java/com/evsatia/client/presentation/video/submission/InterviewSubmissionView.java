/*
 * Contract between the submission screen and its presenter: two intent streams go out, and
 * rendered states come back through render.
 */
package com.evsatia.client.presentation.video.submission;

import com.evsatia.client.model.video.VideoSubmission;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface InterviewSubmissionView extends MvpView {

    Observable<VideoSubmission> submitIntent();

    void render(SubmissionViewState state);

    Observable<Object> initialize();
}
