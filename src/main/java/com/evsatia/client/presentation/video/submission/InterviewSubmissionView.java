package com.evsatia.client.presentation.video.submission;

import com.evsatia.client.model.video.VideoSubmission;

import d.e.a.l.b_2;

import io.reactivex.Observable;

/**
 * The contract the presenter binds to: two intent streams in, and states out through render.
 */
public interface InterviewSubmissionView extends b_2 {

    Observable<VideoSubmission> submitIntent();

    void render(SubmissionViewState state);

    Observable<Object> initialize();
}
