/*
 * Checks the submission screen's retry path against the test server for the second question of set
 * qs-1. The recording file the screen sends is written empty first, so the first upload fails and
 * the error card appears. The file is then filled and the error card touched, which offers submit
 * again, and the second upload moves on to the question list and leaves the question completed on
 * the server.
 */
package com.evsatia.client.presentation.video.submission;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.model.video.Question;
import com.evsatia.client.presentation.video.playQuestions.PlayInterviewQuesActivity;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.util.VideoFileUtilsKt;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sending a video answer the server refuses: an empty recording's upload fails and the screen
 * shows its error; tapping it sends the answer again, which, once the file holds the recording, is
 * confirmed and the question counts as answered.
 */
@RunWith(RobolectricTestRunner.class)
public class InterviewSubmissionTest extends StandInServerTest {

    @Test
    public void aRefusedUploadIsSentAgainFromItsError() throws IOException {
        StandInApp.signIn();
        // Granted on the video step's permissions screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The second question starts without a status, so a completed status at the end can only
        // come from this test's uploads.
        Question question = StandInApp.questionSet("qs-1").questions.get(1);
        assertNull(question.status);
        // The path comes from the same helper the app uses, so the screen sends exactly the bytes
        // written here.
        File recording = new File(VideoFileUtilsKt.getVideoFilePath(RuntimeEnvironment.getApplication(), question));
        // A zero-byte recording is what gets the first upload refused, which in turn brings up the
        // error card.
        Files.write(recording.toPath(), new byte[0]);

        InterviewSubmissionActivity submission = Robolectric.buildActivity(InterviewSubmissionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InterviewSubmissionActivity.class).putExtra("questionData", question)).setup().get();
        // Before any failure the support contact is hidden.
        assertEquals(View.GONE, submission.findViewById(R.id.contactSupport).getVisibility());
        View submit = submission.findViewById(R.id.submit);
        View error = submission.findViewById(R.id.errorViewCard);
        // Submit becomes enabled asynchronously, so the test waits for that before touching it.
        runUntil(submit::isEnabled);
        StandInApp.touch(submission, submit);
        runUntil(() -> error.getVisibility() == View.VISIBLE);

        // The file is filled before the retry, so that the second upload carries 4096 bytes and
        // not an empty recording.
        Files.write(recording.toPath(), new byte[4096]);
        StandInApp.touch(submission, error);
        // The touch on the error card brings submit back, and the test waits until it is both
        // visible and enabled.
        runUntil(() -> submit.getVisibility() == View.VISIBLE && submit.isEnabled());
        StandInApp.touch(submission, submit);
        assertEquals(PlayInterviewQuesActivity.class.getName(), nextStarted(submission).getComponent().getClassName());
        // The question set is fetched again, so the status read here is the server's after the
        // upload.
        assertEquals("completed", StandInApp.questionSet("qs-1").questions.get(1).status);
    }
}
