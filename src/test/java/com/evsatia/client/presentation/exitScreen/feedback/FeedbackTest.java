package com.evsatia.client.presentation.exitScreen.feedback;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.core.model.diversity.feedback.Feedback;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;

import io.reactivex.Observable;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The exit survey's last step: the feedback is sent with the user's profile and the exit screen is
 * marked seen on the server, which completes the survey.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends StandInServerTest {

    @Test
    public void sentFeedbackCompletesTheExitSurvey() {
        StandInApp.signIn();
        FeedbackViewState[] shown = new FeedbackViewState[1];
        BaseApplication.component.feedbackPresenter().attachView(new FeedbackView() {
            @Override public Observable<Feedback> submitEvents() { return Observable.just(new Feedback(1, true)); }
            @Override public Observable<HashMap<String, Object>> skipEvents() { return Observable.never(); }
            @Override public void render(FeedbackViewState state) { shown[0] = state; }
        });

        runUntil(() -> shown[0] != null);
        assertNull(String.valueOf(shown[0].error), shown[0].error);
        assertEquals(Boolean.TRUE, shown[0].isComplete);
    }
}
