/*
 * Skips the exit survey's questions, touches the happy face and the checkbox, submits, and expects
 * FlowControlActivity to be started next. The server's profile is then read: feedback must be 1
 * and contactable must be true, which tie to the face and the checkbox, and seen_exit_screen must
 * be true.
 */
package com.evsatia.client.presentation.exitScreen.feedback;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.presentation.exitScreen.ExitScreenActivity;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.flowControl.FlowControlActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The exit survey's last step: the feedback is sent with the user's profile and the exit screen is
 * marked seen on the server, which completes the survey and leads back to the flow.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends StandInServerTest {

    @Test
    public void sentFeedbackCompletesTheExitSurvey() {
        StandInApp.signIn();
        ExitScreenActivity exit = Robolectric.buildActivity(ExitScreenActivity.class).setup().get();
        // The survey's questions may be left unanswered: Skip leads on to the feedback.
        StandInApp.tapWhenShown(exit, R.id.skip);
        View[] happy = new View[1];
        // happy[0] is filled inside the wait so the same view can be touched afterwards, because a
        // lambda cannot assign a local directly.
        runUntil(() -> (happy[0] = exit.findViewById(R.id.happyFace)) != null && happy[0].isShown());
        StandInApp.touch(exit, happy[0]);
        // The checkbox is touched once. contactable being asserted true therefore expects the box
        // to start unchecked.
        StandInApp.touch(exit, exit.findViewById(R.id.checkBox));
        StandInApp.tapText(exit, "Submit");

        assertEquals(FlowControlActivity.class.getName(), nextStarted(exit).getComponent().getClassName());
        JsonObject profile = server.profileOf("demo@example.com");
        assertEquals(1, profile.get("feedback").getAsInt());
        assertTrue(profile.get("contactable").getAsBoolean());
        assertTrue(profile.get("seen_exit_screen").getAsBoolean());
    }
}
