package com.evsatia.client.presentation.video.playQuestions.question;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.model.video.Question;
import com.evsatia.client.presentation.video.playQuestions.PlayInterviewQuesActivity;
import com.evsatia.client.presentation.video.playQuestions.PlayPracticeQuesActivity;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.util.VideoFileUtilsKt;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The practice answer's replay: after ten seconds of playback it can be uploaded, is shown done,
 * and the practice list then shows the question completed and lets the interview start.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayPracticeTest extends StandInServerTest {

    @Test
    public void anUploadedPracticeAnswerShowsDoneAndTheInterviewCanStart() throws IOException {
        StandInApp.signIn();
        BaseApplication.component.keyValueStore().putString("videoInterviewQuestionSetId", "qs-1");
        BaseApplication.component.keyValueStore().putBoolean("DeviceSchecksTestsStatus", true);
        Question practice = StandInApp.questionSet("qs-1").questions.get(0);
        // What the camera recorded for the practice question.
        Files.write(Paths.get(VideoFileUtilsKt.getVideoFilePath(RuntimeEnvironment.getApplication(), practice)), new byte[4096]);

        ReplayPracticeActivity replay = Robolectric.buildActivity(ReplayPracticeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReplayPracticeActivity.class).putExtra("questionData", practice)).setup().get();
        replay.findViewById(R.id.aspectRatioFrameLayout).performClick();
        View upload = replay.findViewById(R.id.satisfiedButton);
        runUntil(upload::isEnabled);
        upload.performClick();
        runUntil(() -> replay.findViewById(R.id.check).getVisibility() == View.VISIBLE);
        Intent list = nextStarted(replay);
        assertEquals(PlayPracticeQuesActivity.class.getName(), list.getComponent().getClassName());

        PlayPracticeQuesActivity practiceList = Robolectric.buildActivity(PlayPracticeQuesActivity.class, list).setup().get();
        View root = practiceList.getWindow().getDecorView();
        StandInApp.questionCard(root, "Question Completed!");
        View start = StandInApp.questionCard(root, "Ready to start?").findViewById(R.id.play);
        assertTrue(start.isEnabled());
        start.performClick();
        assertEquals(PlayInterviewQuesActivity.class.getName(), nextStarted(practiceList).getComponent().getClassName());
    }
}
