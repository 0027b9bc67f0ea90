/*
 * Plays one question video in a video interview, or skips straight to the submission screen when a
 * recorded answer file already exists for a non-practice question. onCreate reads the question,
 * the first-question flag and the set type from the intent, and loads the current user from the
 * key-value store. Each onResume reruns the choice in resolveVideoFlow. Playback start, completion
 * and a periodic heartbeat are reported through Tracker. The heartbeat timer starts once the video
 * is prepared and is cancelled on pause, on completion and when leaving for submission. Completing
 * the video hands the same question and set type to NewQuestionActivityV2 and finishes this
 * activity.
 */
package com.evsatia.client.presentation.video.playQuestions.question;

import com.evsatia.client.R;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evsatia.client.analytics.Tracker;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.model.video.MediaType;
import com.evsatia.client.model.video.Question;
import com.evsatia.client.presentation.EvsatiaActivity;
import com.evsatia.client.presentation.video.submission.InterviewSubmissionActivity;
import com.evsatia.client.util.KeyValueStore;
import com.evsatia.client.util.VideoFileUtilsKt;

import java.io.File;

@Instrumented
public class VideoQuestionActivity extends EvsatiaActivity {
    /**
     * Assigned by the generated view binder during ButterKnife.bind in onCreate; package-private
     * so that binder can write it.
     */
    VideoView mVideoView;
    ProgressBar mProgressBar;
    private Question questionData;
    private File videoFile;
    /**
     * Read from the intent; together with warningShown it decides whether the sound warning dialog
     * comes before playback.
     */
    private boolean isFirstVideoQuestion;
    private MediaType questionSetType;
    private KeyValueStore session;
    private Gson gson;
    private UserProfile currentUser;
    /**
     * Set to 0 on every resume and not advanced anywhere in this class, so every tracked event
     * reports position 0.
     */
    private int videoPosition;
    /**
     * Stays null until the first prepared playback; cancelHeartbeat checks for null, so it can run
     * before any video has started.
     */
    private CountDownTimer heartbeatTimer;
    /**
     * Limits the warning to once per activity instance, since every onResume reruns
     * resolveVideoFlow.
     */
    private boolean warningShown = false;

    /**
     * These defaults hold only until readIntentExtras overwrites both fields in onCreate.
     */
    public VideoQuestionActivity() {
        isFirstVideoQuestion = false;
        questionSetType = MediaType.VIDEO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_question);
        // Views must be bound and the question and user loaded here, before onResume, because
        // resolveVideoFlow and the tracking callbacks read mVideoView, questionData and
        // currentUser.
        ButterKnife.bind(this);
        setStatusBarTransparent();
        readIntentExtras();
        initSessionAndGson();
        loadCurrentUser();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The heartbeat is stopped before the pause so no ticks fire in the background; onResume
        // restarts the flow and sets the URI again rather than resuming from here.
        cancelHeartbeat();
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The progress bar shows until the prepared listener in playVideo hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        videoPosition = 0;
        resolveVideoFlow();
    }

    /**
     * The body is empty and super is not called, so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Checks three paths in order. An existing recorded file for a non-practice question goes to
     * submission. Otherwise the first video question shows the sound warning once, and its OK
     * button starts playback. In every other case playback starts directly. Example: a practice
     * question with a saved file still plays, because isPractice blocks the first branch.
     */
    private void resolveVideoFlow() {
        if (videoFileExists(questionData) && !questionData.isPractice) {
            openInterviewSubmission();
        } else if (isFirstVideoQuestion && !warningShown) {
            showVideoWarningDialog();
        } else {
            playVideo();
        }
    }

    private void setStatusBarTransparent() {
        Window window = getWindow();
        // Drop the translucent status flag and let the window draw the system bar background
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        // The color call is guarded to API 21 and above, where Window.setStatusBarColor exists.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.statusBarBackground));
        }
    }

    private void readIntentExtras() {
        // The keys read here are the same ones this class puts into the intents it starts for the
        // next screens.
        questionData = (Question) getIntent().getSerializableExtra("questionData");
        isFirstVideoQuestion = getIntent().getBooleanExtra("isFirstVideoQuestion", false);
        questionSetType = (MediaType) getIntent().getParcelableExtra("questionSetType");
    }

    private void openNewQuestion() {
        Intent intent = new Intent(this, NewQuestionActivityV2.class);
        intent.putExtra("questionData", questionData);
        // The cast selects the Parcelable overload of putExtra.
        intent.putExtra("questionSetType", (Parcelable) questionSetType);
        startActivity(intent);

        // Finishing removes this question video from the back stack once the next question screen
        // is launched.
        finish();
    }

    /**
     * Passes the existing recorded file as a File extra, with isRecordingSecondTime, showCam and
     * showTimer all true. This activity is not finished, so a return to it runs onResume and
     * resolveVideoFlow again.
     */
    private void openInterviewSubmission() {
        cancelHeartbeat();
        Intent intent = new Intent(this, InterviewSubmissionActivity.class);
        intent.putExtra("questionData", questionData);
        intent.putExtra("questionSetType", (Parcelable) questionSetType);
        videoFile = new File(VideoFileUtilsKt.getVideoFilePath(this, questionData));
        intent.putExtra("videoResponse", videoFile);
        intent.putExtra("isRecordingSecondTime", true);
        intent.putExtra("showCam", true);
        intent.putExtra("showTimer", true);
        startActivity(intent);
    }

    private void initSessionAndGson() {
        session = BaseApplication.component.keyValueStore();
        getSharedPreferences("videoResponseFilePrefs", MODE_PRIVATE);
        this.gson = new Gson();
    }

    private void loadCurrentUser() {
        // currentUser stays null when no JSON is stored under this key.
        String json = session.getString("session:currentUser");
        if (json != null) {
            currentUser = gson.fromJson(json, UserProfile.class);
        }
    }

    /**
     * Returns true when the path VideoFileUtilsKt builds for the question names an existing file.
     */
    private boolean videoFileExists(Question question) {
        if (new File(VideoFileUtilsKt.getVideoFilePath(this, question)).exists()) {
            return true;
        } else return false;
    }

    /**
     * Only sets the URI and the listeners here. Playback starts in startHeartbeat from the
     * prepared listener, after the video's duration is known for the timer.
     */
    private void playVideo() {
        Uri uri = Uri.parse(questionData.questionVideo);
        mVideoView.setVideoURI(uri);
        mVideoView.setOnPreparedListener(mp -> {
            mProgressBar.setVisibility(View.INVISIBLE);
            Tracker.trackEvent("started_video_playback", new Object[]{
                    "user_id", currentUser.id,
                    "question_id", questionData.id,
                    "video_type", questionData.isPractice ? "practice" : "question",
                    "total_length", mVideoView.getDuration(),
                    "video_position", videoPosition
            });
            startHeartbeat();
        });
        // The heartbeat is cancelled before moving on, so no tick fires after this activity
        // finishes.
        mVideoView.setOnCompletionListener(mp -> {
            Tracker.trackEvent("completed_video_playback", new Object[]{
                    "user_id", currentUser.id,
                    "video_id", questionData.id,
                    "video_type", questionData.isPractice ? "practice" : "question",
                    "total_length", mVideoView.getDuration(),
                    "video_position", videoPosition
            });
            cancelHeartbeat();
            openNewQuestion();
        });
    }

    private void startHeartbeat() {
        mVideoView.start();
        // Counts down over the video's duration, ticking about every 5000 ms. For a 30000 ms
        // video, millisUntilFinished runs about 30000, 25000, 20000 and so on, and a heartbeat is
        // sent only on ticks while playing.
        heartbeatTimer = new CountDownTimer(mVideoView.getDuration(), 5000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mVideoView.isPlaying()) {
                    sendHeartbeat(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        heartbeatTimer.start();
    }

    private void cancelHeartbeat() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }
    }

    /**
     * Playback waits for the OK button. warningShown is set right after show, so a later resume
     * skips the dialog and plays directly.
     */
    private void showVideoWarningDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content("This question contains a video - make sure your sound is on!");
        builder.positiveText(R.string.ok);
        builder.onPositive((dialog, which) -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            playVideo();
        });
        builder.show();
        warningShown = true;
    }

    /**
     * timeElapsed receives the countdown's remaining milliseconds from onTick. Unlike the start
     * and completion events, no question id is sent.
     */
    public void sendHeartbeat(long timeElapsed) {
        Tracker.trackEvent("video_playback_heartbeat", new Object[]{
                "user_id", currentUser.id,
                "video_type", questionData.isPractice ? "practice" : "question",
                "total_length", mVideoView.getDuration(),
                "video_position", videoPosition,
                "time_elapsed", timeElapsed
        });
    }

}
