package com.evsatia.client.presentation.video.submission;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.model.video.Question;
import com.evsatia.client.model.video.VideoSubmission;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sending a video answer: the question set comes from the server with each question's upload
 * folder; the recording is put there and the server is told, after which the question counts as
 * answered.
 */
@RunWith(RobolectricTestRunner.class)
public class InterviewSubmissionTest extends StandInServerTest {

    @Test
    public void anUploadedAnswerIsConfirmedAndItsQuestionCountsAsAnswered() {
        StandInApp.signIn();
        Question question = StandInApp.questionSet("qs-1").questions.get(1);
        assertNull(question.status);

        PublishSubject<VideoSubmission> submissions = PublishSubject.create();
        SubmissionViewState[] shown = new SubmissionViewState[1];
        BaseApplication.component.interviewSubmissionPresenter().attachView(new InterviewSubmissionView() {
            @Override public Observable<VideoSubmission> submitIntent() { return submissions; }
            @Override public void render(SubmissionViewState state) { shown[0] = state; }
            @Override public Observable<Object> initialize() { return Observable.never(); }
        });
        RequestBody video = RequestBody.create(MediaType.parse("video/mp4"), new byte[4096]);
        submissions.onNext(new VideoSubmission(question.id, question.submissionFolder, video));
        runUntil(() -> shown[0] != null && (Boolean.TRUE.equals(shown[0].completed) || shown[0].error != null));

        assertNull(shown[0].error);
        assertEquals("completed", StandInApp.questionSet("qs-1").questions.get(1).status);
    }
}
