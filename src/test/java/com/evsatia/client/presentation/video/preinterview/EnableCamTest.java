/*
 * Tests the camera-and-microphone permission screen without the test server. answer builds the
 * screen for a video question set and taps the enable button; it then pauses the screen, answers
 * the permission dialog and resumes the screen, as a real dialog covering it would. Each test then
 * reads what the screen started: allow must start the practice questions just once, and deny must
 * start nothing and leave the screen open.
 */
package com.evsatia.client.presentation.video.preinterview;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evsatia.client.R;
import com.evsatia.client.model.video.MediaType;
import com.evsatia.client.presentation.video.playQuestions.PlayPracticeQuesActivity;
import com.evsatia.client.testing.StandInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The permissions screen the interview's instructions open when the camera and microphone are not
 * granted: its button asks for both; Allow opens the practice questions once, Deny stays here.
 */
@RunWith(RobolectricTestRunner.class)
public class EnableCamTest {

    /** Taps the button and answers the permission dialog, which pauses the screen while it shows. */
    private static EnableCamActivity answer(boolean grant) {
        // The set type is passed as an extra, and the Parcelable cast picks the putExtra overload
        // that takes a Parcelable.
        ActivityController<EnableCamActivity> screen = Robolectric.buildActivity(EnableCamActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EnableCamActivity.class).putExtra("questionSetType", (android.os.Parcelable) MediaType.VIDEO)).setup();
        EnableCamActivity activity = screen.get();
        StandInApp.tapWhenShown(activity, R.id.enableButton);
        // Pausing before the answer and resuming after it keeps the order a system dialog imposes,
        // so any work the screen does on resume sees the result.
        screen.pause();
        StandInApp.answerPermissions(activity, grant);
        screen.resume();
        // One more frame lets work posted after the resume run before the test reads what was
        // started.
        StandInApp.nextFrame();
        return activity;
    }

    @Test
    public void allowOpensThePracticeQuestionsOnce() {
        EnableCamActivity activity = answer(true);
        assertEquals(PlayPracticeQuesActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // No further started intent may be waiting, which shows the practice screen was started
        // only once.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void denyStaysOnTheScreen() {
        EnableCamActivity activity = answer(false);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Deny leaves the screen open instead of finishing it.
        assertFalse(activity.isFinishing());
    }
}
