package com.evsatia.client.presentation.video;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.presentation.applications.ApplicationListActivity;
import com.evsatia.client.presentation.games.gameReplay.GameReplayActivity;
import com.evsatia.client.presentation.games.gameStep.GameStepActivity;
import com.evsatia.client.model.video.MediaType;
import com.evsatia.client.model.video.Question;
import com.evsatia.client.presentation.video.interviewComplete.InterviewCompleteActivity;
import com.evsatia.client.presentation.video.interviewComplete.SurveyActivity;
import com.evsatia.client.presentation.video.playQuestions.PlayInterviewQuesActivity;
import com.evsatia.client.presentation.video.playQuestions.PlayPracticeQuesActivity;
import com.evsatia.client.presentation.video.submission.InterviewSubmissionActivity;
import com.evsatia.client.presentation.video.playQuestions.question.NewQuestionActivityV2;
import com.evsatia.client.presentation.video.playQuestions.question.RecordAnswerActivity;
import com.evsatia.client.presentation.video.playQuestions.question.ReplayPracticeActivity;
import com.evsatia.client.presentation.video.preinterview.intro.VideoIntroActivity;
import com.evsatia.client.presentation.video.views.QuestionPagerView;
import com.evsatia.client.ui.activities.FrameActivity;
import com.evsatia.client.ui.flowControl.FlowControlActivity;
import com.evsatia.client.view.deviceChecks.DeviceChecksActivity;
import com.evsatia.client.view.digitalInterview.LanguageDisclaimerActivity;

import java.time.Duration;
import com.evsatia.client.presentation.postGames.PostGamesActivity;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The video interview from the application card, on the phone's camera and microphone (the
 * testing/ShadowPhone* stand-ins): the interview's introduction, the three device checks with their
 * permissions allowed, the practice question recorded, replayed and continued, each question
 * recorded and its upload confirmed, the end screen and its survey skipped, and the card complete.
 * An audio answer recorded across a pause still ends at its time limit.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoInterviewTest extends StandInServerTest {

    /** The screen the activity starts next, opened as the user sees it; the activity is left behind. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Prepares the question and records the answer: the prepare screen's record button, then the recording's stop. */
    private static RecordAnswerActivity record(NewQuestionActivityV2 prepare) {
        StandInApp.tapWhenShown(prepare, R.id.recordButton);
        RecordAnswerActivity answer = next(prepare, RecordAnswerActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        StandInApp.tapWhenShown(answer, R.id.recordButton);
        return answer;
    }

    /** The shown, enabled button reading this text, or null. */
    /** Whether the button reading this text lies wholly on the screen. */
    private static boolean inSight(View root, String text) {
        Button button = StandInApp.reading(root, Button.class, text);
        int[] at = new int[2];
        if (button != null) button.getLocationInWindow(at);
        return button != null && at[0] >= 0 && at[0] + button.getWidth() <= root.getWidth();
    }

    /**
     * The question cards open on the first one; a finger drags them from right to left, a card at a
     * time, until the card with this button is in sight, and taps the button.
     */
    private static void swipeToCardAndTap(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        QuestionPagerView cards = StandInApp.first(root, QuestionPagerView.class);
        runUntil(() -> StandInApp.reading(root, Button.class, text) != null && StandInApp.reading(root, Button.class, text).isLaidOut());
        for (int card = 0; card < cards.getAdapter().getCount() && !inSight(root, text); card++) {
            int[] at = new int[2];
            cards.getLocationInWindow(at);
            float y = at[1] + cards.getHeight() / 4f, from = root.getWidth() * 5 / 6f, to = root.getWidth() / 6f;
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, y, 0));
            for (int step = 1; step <= 10; step++) {
                root.dispatchTouchEvent(MotionEvent.obtain(0, step * 20, MotionEvent.ACTION_MOVE, from + (to - from) * step / 10, y, 0));
            }
            root.dispatchTouchEvent(MotionEvent.obtain(0, 220, MotionEvent.ACTION_UP, to, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        StandInApp.tapText(screen, text);
    }

    @Test
    public void theInterviewRunsFromTheApplicationCardToItsEnd() {
        StandInApp.signIn("replay@example.com", "replay-pass-123");
        BaseApplication.component.keyValueStore().putString("countryApiKey", "generalCountryApi");
        PostGamesActivity hub = Robolectric.buildActivity(PostGamesActivity.class).setup().get();
        StandInApp.tapFirstCard(hub);

        // The card's games step asks about the games played before: the earlier results are kept.
        GameStepActivity step = next(hub, GameStepActivity.class);
        GameReplayActivity replay = next(step, GameReplayActivity.class);
        StandInApp.tapWhenShown(replay, R.id.button_resubmit_results);
        ApplicationListActivity list = next(replay, ApplicationListActivity.class);
        StandInApp.tapFirstCard(list);

        // The video step: its language, the introduction, the company's video and what to expect.
        LanguageDisclaimerActivity language = next(list, LanguageDisclaimerActivity.class);
        StandInApp.tapWhenShown(language, R.id.continueButton);
        VideoIntroActivity intro = next(language, VideoIntroActivity.class);
        StandInApp.tapWhenShown(intro, R.id.continueBtn);
        StandInApp.tapWhenShown(intro, R.id.continueButton);
        FrameActivity expect = next(intro, FrameActivity.class);
        StandInApp.tapWhenShown(expect, R.id.continueBtn);
        ActivityController<PlayPracticeQuesActivity> practice = Robolectric.buildActivity(PlayPracticeQuesActivity.class, nextStarted(expect)).setup();

        // The device checks, each permission allowed when the phone asks for it.
        StandInApp.tapText(practice.get(), "Start Tests");
        DeviceChecksActivity checks = next(practice.get(), DeviceChecksActivity.class);
        practice.pause().stop();
        StandInApp.deviceChecksConfig(checks);
        StandInApp.tapText(checks, "Start test");
        StandInApp.tapText(checks, "Continue");
        StandInApp.tapText(checks, "Allow Microphone Access");
        StandInApp.answerPermissions(checks, true);
        StandInApp.tapText(checks, "Continue");
        StandInApp.tapText(checks, "Start Recording");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        StandInApp.tapText(checks, "Submit Recording");
        StandInApp.tapText(checks, "Next Test");
        StandInApp.tapText(checks, "Allow Camera Access");
        StandInApp.answerPermissions(checks, true);
        StandInApp.tapText(checks, "Continue");
        StandInApp.tapText(checks, "Test Video Quality");
        StandInApp.tapText(checks, "Practice Interview");
        assertTrue(checks.isFinishing());

        // The practice question: prepared, recorded, replayed, and on to the interview.
        practice.start().resume();
        swipeToCardAndTap(practice.get(), "Start Practice Question");
        // The phone's screen goes off and on while the question is prepared; it is still recorded.
        ActivityController<NewQuestionActivityV2> prepared = Robolectric.buildActivity(NewQuestionActivityV2.class, nextStarted(practice.get())).setup();
        prepared.pause().resume();
        RecordAnswerActivity answer = record(prepared.get());
        practice.pause().stop();
        ReplayPracticeActivity replayed = next(answer, ReplayPracticeActivity.class);
        // A tap on the video plays it back; Upload is offered once it has played a while.
        StandInApp.tapWhenShown(replayed, R.id.aspectRatioFrameLayout);
        View upload = replayed.findViewById(R.id.satisfiedButton);
        runUntil(upload::isEnabled);
        StandInApp.touch(replayed, upload);
        PlayPracticeQuesActivity practiceDone = next(replayed, PlayPracticeQuesActivity.class);
        swipeToCardAndTap(practiceDone, "Start Interview");

        // Each question recorded and sent; the list then opens the next one, and after the last the end.
        PlayInterviewQuesActivity questions = next(practiceDone, PlayInterviewQuesActivity.class);
        for (String question : new String[]{"q-1", "q-2"}) {
            swipeToCardAndTap(questions, "Start Question");
            NewQuestionActivityV2 prepare = next(questions, NewQuestionActivityV2.class);
            assertEquals(question, ((Question) prepare.getIntent().getSerializableExtra("questionData")).id);
            InterviewSubmissionActivity submission = next(record(prepare), InterviewSubmissionActivity.class);
            StandInApp.tapWhenShown(submission, R.id.submit);
            questions = next(submission, PlayInterviewQuesActivity.class);
        }
        InterviewCompleteActivity complete = next(questions, InterviewCompleteActivity.class);
        StandInApp.tapWhenShown(complete, R.id.continueBtn);
        SurveyActivity survey = next(complete, SurveyActivity.class);
        StandInApp.tapWhenShown(survey, R.id.skipSurvey);
        assertEquals(FlowControlActivity.class.getName(), nextStarted(survey).getComponent().getClassName());
        // The server counts each answer confirmed.
        for (Question question : StandInApp.questionSet("qs-1").questions) assertEquals("completed", question.status);

        ApplicationListActivity after = Robolectric.buildActivity(ApplicationListActivity.class).setup().get();
        runUntil(() -> after.findViewById(R.id.progressPercent) != null);
        assertEquals("100%", ((TextView) after.findViewById(R.id.progressPercent)).getText().toString());
    }

    @Test
    public void anAudioAnswerRecordedAcrossAPauseEndsAtItsLimit() {
        StandInApp.signIn();
        Question question = new Question(null, false, false, false);
        question.id = "audio-1";
        question.text = "Tell us about a project you led.";
        question.maxMinutes = 0.1;
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecordAnswerActivity.class)
                .putExtra("questionData", question).putExtra("questionSetType", (Parcelable) MediaType.AUDIO);
        ActivityController<RecordAnswerActivity> answer = Robolectric.buildActivity(RecordAnswerActivity.class, open).setup();
        // The phone's screen goes off and on while the answer is recorded; at six seconds it ends.
        answer.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(InterviewSubmissionActivity.class.getName(), nextStarted(answer.get()).getComponent().getClassName());
    }
}
