package com.evsatia.client.presentation.video.interviewComplete;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.model.video.Question;
import com.evsatia.client.presentation.applications.ApplicationListActivity;
import com.evsatia.client.presentation.video.playQuestions.PlayInterviewQuesActivity;
import com.evsatia.client.presentation.video.submission.InterviewSubmissionActivity;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.flowControl.FlowControlActivity;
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
 * The end of the interview: each answer is sent (again after the server refused an empty
 * recording), the questions list then finds the set completed and opens the end screen, the survey
 * is skipped back to the launcher, and the application counts its video step done.
 */
@RunWith(RobolectricTestRunner.class)
public class InterviewCompleteTest extends StandInServerTest {

    @Test
    public void theLastAnswerEndsTheInterviewAndCompletesTheApplicationsVideoStep() throws IOException {
        StandInApp.signIn();
        // Granted on the video step's permissions screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        BaseApplication.component.keyValueStore().putString("videoInterviewQuestionSetId", "qs-1");
        BaseApplication.component.keyValueStore().putString("countryApiKey", "generalCountryApi");
        Intent list = null;
        for (Question question : StandInApp.questionSet("qs-1").questions.subList(1, 3)) {
            File recording = new File(VideoFileUtilsKt.getVideoFilePath(RuntimeEnvironment.getApplication(), question));
            Files.write(recording.toPath(), new byte[0]);
            InterviewSubmissionActivity submission = Robolectric.buildActivity(InterviewSubmissionActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), InterviewSubmissionActivity.class).putExtra("questionData", question)).setup().get();
            assertEquals(View.GONE, submission.findViewById(R.id.contactSupport).getVisibility());
            View submit = submission.findViewById(R.id.submit);
            View error = submission.findViewById(R.id.errorViewCard);
            runUntil(submit::isEnabled);
            submit.performClick();
            runUntil(() -> error.getVisibility() == View.VISIBLE);

            Files.write(recording.toPath(), new byte[4096]);
            error.performClick();
            runUntil(() -> submit.getVisibility() == View.VISIBLE && submit.isEnabled());
            submit.performClick();
            list = nextStarted(submission);
        }

        PlayInterviewQuesActivity questions = Robolectric.buildActivity(PlayInterviewQuesActivity.class, list).setup().get();
        Intent end = nextStarted(questions);
        assertEquals(InterviewCompleteActivity.class.getName(), end.getComponent().getClassName());
        InterviewCompleteActivity complete = Robolectric.buildActivity(InterviewCompleteActivity.class, end).setup().get();
        complete.findViewById(R.id.continueBtn).performClick();
        SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, nextStarted(complete)).setup().get();
        StandInApp.nextFrame();
        survey.findViewById(R.id.skipSurvey).performClick();
        assertEquals(FlowControlActivity.class.getName(), nextStarted(survey).getComponent().getClassName());

        ApplicationListActivity applications = Robolectric.buildActivity(ApplicationListActivity.class).setup().get();
        runUntil(() -> applications.findViewById(R.id.progressPercent) != null);
        assertEquals("50%", ((TextView) applications.findViewById(R.id.progressPercent)).getText().toString());
    }
}
