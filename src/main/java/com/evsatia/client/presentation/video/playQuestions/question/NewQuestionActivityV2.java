/*
 * Runs the preparation screen for one interview question. It reads the Question from the intent,
 * may jump straight to submission, shows the question text, and runs a 180-second CountDownTimer.
 * The timer animates the progress bar and timestamp and starts a throwaway camera preview with mic
 * sampling after the first second. The lifecycle methods share the timer field: onStart builds a
 * new countdown through setupViews, onResume starts one only when none exists, and onPause and
 * onDestroy cancel it. The record button or the timer's end sets recordingFinished, and the camera
 * listener then calls goToRecordAnswer, passing on the cam and timer choices from the settings
 * panel.
 */
package com.evsatia.client.presentation.video.playQuestions.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Mode;
import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.model.video.Question;
import com.evsatia.client.util.KeyValueStore;
import com.evsatia.client.util.VideoFileUtilsKt;
import com.evsatia.client.presentation.EvsatiaActivity;
import com.evsatia.client.presentation.video.cameraHelperClasses.AudioRecorderHelper;
import com.evsatia.client.presentation.video.submission.InterviewSubmissionActivity;

import java.io.File;

/**
 * Question screen before recording. It shows the question, runs a three-minute countdown with
 * camera preview and mic level, then hands off to RecordAnswerActivity. If a saved answer for a
 * non-practice question already exists, it opens submission instead.
 */
@Instrumented
public class NewQuestionActivityV2 extends EvsatiaActivity {
    /**
     * These fields are filled by the generated ViewBinder during ButterKnife.bind, so they are
     * null until onCreate has bound them.
     */
    TextView mQuestionText;
    TextView mExpandedQuestionText;
    TextView mPrepMode;
    ImageView mVideoRecordingCircle;
    ImageView mHideCamOverlay;
    ImageView mSettingsIcon;
    FrameLayout mCameraPreviewFrame;
    ImageButton mRecordButton;
    ProgressBar mProgressBar;
    TextView mProgressTimeStamp;
    CameraView mCameraView;
    ProgressBar mMicIndicator;
    View mSettingsLayout;
    SwitchCompat mCamSwitch;

    SwitchCompat mTimerSwitch;
    /**
     * Set in initServices and read only by loadCurrentUser.
     */
    private KeyValueStore sessionStore;
    private Question question;
    /**
     * showCam and showTimer start true, are changed only through the settings switches, and are
     * passed on as extras to the next activity.
     */
    private boolean showCam = true;
    private boolean showTimer = true;
    private boolean settingsOpen = false;
    /**
     * recordRequested is set only by the record button and makes the next tick stop the preview.
     * recordingFinished is what onVideoTaken checks before moving on.
     */
    private boolean recordRequested = false;
    private boolean recordingFinished = false;
    private boolean questionExpanded = false;
    /**
     * Null means no countdown is running. onResume relies on this to decide whether to start one.
     */
    CountDownTimer timer;
    // CameraView gives no audio level, so the mic level comes from this recorder.
    final AudioRecorderHelper audioRecorderHelper = new AudioRecorderHelper();
    private File videoResponseFile;
    private Gson gson;


    /**
     * Back only closes the settings panel. super is never called, so back never leaves this
     * screen.
     */
    @Override
    public void onBackPressed() {
        // With the settings panel closed, back does nothing at all.
        if (settingsOpen) {
            hideSettings();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_question);

        ButterKnife.bind(this);

        // Order matters: question must be loaded before redirectIfVideoExists and setupViews read
        // it, and initServices must set sessionStore and gson before loadCurrentUser uses them.
        loadQuestionData();
        initServices();
        loadCurrentUser();

        // goToSubmission does not call finish(), so the setup below still runs after a redirect.
        redirectIfVideoExists();

        // Video mode is required for the takeVideo call in startCameraPreview.
        mCameraView.setMode(Mode.VIDEO);

        // The record button stays inert until startCountdown enables it.
        mRecordButton.setEnabled(false);
        mRecordButton.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the camera is released, so no later tick calls stopVideo
        // or updates views on a destroyed camera.
        cancelTimer();
        releaseCamera();

        mCameraView.destroy();

        // Sets the bar to 180 and blanks the timestamp text.
        updateCountdown(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onStart starts a fresh countdown through setupViews; otherwise onResume starts one.
        cancelTimer();
        // This stops the mic sampling that startCameraPreview began.
        audioRecorderHelper.stopRecording(this);
        mCameraView.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStart runs before onResume. After a stop, the countdown setupViews just made is kept.
        // After a pause alone, timer is null and a fresh 3-minute countdown starts here.
        mCameraView.open();
        if (timer == null) startCountdown(3);
    }

    void onSettingsDoneButtonClick() {
        hideSettings();
    }

    void onSettingsIconClick() {
        showSettings();
    }

    /**
     * setupViews runs on every start, so returning to this screen restarts the three-minute
     * countdown and replaces the camera listener.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setupViews();
    }

    /**
     * Both flags are set. The next tick stops the recording, and onVideoTaken then moves on.
     */
    void onStartRecordingButtonClick() {
        recordRequested = true;
        recordingFinished = true;
    }

    private void loadCurrentUser() {
        // Returns null when no user has been stored, and then nothing is parsed.
        String userJSON = sessionStore.getString("session:currentUser");

        if (userJSON != null) {
            UserProfile currentUser = gson.fromJson(userJSON, UserProfile.class);
        }
    }

    private void loadQuestionData() {
        // If the extra is absent, question stays null, and the reads of question.isPractice and
        // question.text in redirectIfVideoExists and setupViews throw NullPointerException.
        question = (Question) getIntent().getSerializableExtra("questionData");
    }

    /**
     * The timer is cancelled first so no tick fires after the handoff. finish() keeps back from
     * returning here.
     */
    private void goToRecordAnswer() {
        cancelTimer();

        Intent intent = new Intent(this, RecordAnswerActivity.class);
        // These are the extras RecordAnswerActivity reads. isRecordingSecondTime false marks a
        // first recording.
        intent.putExtra("questionData", question);
        intent.putExtra("showCam", showCam);
        intent.putExtra("showTimer", showTimer);
        intent.putExtra("isRecordingSecondTime", false);
        startActivity(intent);
        finish();
    }

    private void goToSubmission() {
        // The path comes from the same getVideoFilePath call as in hasVideoFile, so it names the
        // file that caused the redirect.
        videoResponseFile = new File(VideoFileUtilsKt.getVideoFilePath(this, question));
        Intent intent = new Intent(this, InterviewSubmissionActivity.class);
        intent.putExtra("questionData", question);
        intent.putExtra("videoResponse", videoResponseFile);
        // This is true here, unlike in goToRecordAnswer, because a recorded answer already exists.
        intent.putExtra("isRecordingSecondTime", true);
        intent.putExtra("showCam", showCam);
        intent.putExtra("showTimer", showTimer);
        startActivity(intent);
    }

    private void initServices() {
        // keyValueStore comes from the application's component, which must already be built when
        // this activity is created.
        sessionStore = BaseApplication.component.keyValueStore();
        getSharedPreferences("videoResponseFilePrefs", Context.MODE_PRIVATE);
        gson = new Gson();
    }

    private void setupViews() {
        // Every start returns the screen to its closed-settings state.
        tintStatusBar(R.color.questionTranslucentStatusBar);
        mSettingsLayout.setVisibility(View.INVISIBLE);
        mProgressTimeStamp.setVisibility(View.VISIBLE);
        mQuestionText.setText(question.text);
        mExpandedQuestionText.setText(question.text);
        mPrepMode.setVisibility(View.VISIBLE);

        mQuestionText.setOnClickListener(view -> {
            Layout layout = mQuestionText.getLayout();
            // Toggling only applies when the collapsed text wraps to three or more lines. The
            // collapsed view is hidden by alpha so it keeps its place under the expanded one.
            if (layout.getLineCount() >= 3) {
                if (questionExpanded) {
                    mQuestionText.setAlpha(1f);
                    mExpandedQuestionText.setVisibility(View.INVISIBLE);
                    questionExpanded = false;
                } else {
                    mQuestionText.setAlpha(0f);
                    mExpandedQuestionText.setVisibility(View.VISIBLE);
                    questionExpanded = true;
                }
            }
        });

        // Applies showCam and showTimer. Because they are fields, choices made before a stop are
        // still in effect after the next start.
        updateOverlayVisibility();

        // Clearing first stops each start from adding another listener, so goToRecordAnswer runs
        // once per video instead of once per start.
        mCameraView.clearCameraListeners();
        mCameraView.addCameraListener(new CameraListener() {
            @Override public void onCameraOpened(CameraOptions cameraOptions) {
                super.onCameraOpened(cameraOptions);
                Log.d("NewQuestionActivity", "onCameraOpened: ");
            }

            @Override public void onCameraClosed() {
                super.onCameraClosed();
                Log.d("NewQuestionActivity", "onCameraClosed: ");
            }

            @Override public void onCameraError(CameraException exception) {
                super.onCameraError(exception);
                Log.d("NewQuestionActivity", "onCameraError: ERROR : " + exception.getLocalizedMessage());
                exception.printStackTrace();
                // Go to next activity if something went wrong.
                if (recordRequested || recordingFinished) goToRecordAnswer();
            }

            // This also fires when stopVideo ends the /dev/null preview, which is the usual way
            // this screen moves on.
            @Override public void onVideoTaken(VideoResult video) {
                super.onVideoTaken(video);
                Log.d("NewQuestionActivity", "onVideoTaken: ");
                // Moves on only after the countdown or the record button marked the recording
                // finished.
                if (recordingFinished) goToRecordAnswer();
            }
        });

        // 3 minutes is 180 seconds, the same 180 that updateCountdown subtracts from.
        startCountdown(3);
    }

    private void tintProgressBar() {
        // SRC_IN paints the drawable's pixels in the given colour while keeping their alpha.
        mProgressBar.getProgressDrawable().setColorFilter(
                getResources().getColor(R.color.questionRegularTimeStamp), PorterDuff.Mode.SRC_IN);
    }

    /**
     * top is used for the last 10 seconds: larger, bold, highlight colour.
     */
    private void styleTimestamp(boolean top) {
        if (top) {
            mProgressTimeStamp.setVisibility(View.VISIBLE);
            mProgressTimeStamp.setTextColor(getResources().getColor(R.color.questionTopTimeStamp));
            mProgressTimeStamp.setTextSize(18);
            mProgressTimeStamp.setTypeface(null, Typeface.BOLD);
        } else {
            mProgressTimeStamp.setTextColor(getResources().getColor(R.color.questionRegularTimeStamp));
            mProgressTimeStamp.setTextSize(14);
        }
    }

    private void showSettings() {
        // settingsOpen tells onBackPressed to close the panel instead of doing nothing.
        settingsOpen = true;
        tintStatusBar(R.color.recordActivityStatusBar);
        mSettingsLayout.setVisibility(View.VISIBLE);

        // Switches are seeded before listeners are attached. Changes reach the overlays only when
        // hideSettings calls updateOverlayVisibility.
        mCamSwitch.setChecked(showCam);
        mTimerSwitch.setChecked(showTimer);

        mCamSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> showCam = isChecked);
        mCamSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> showCam = isChecked);
        mTimerSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> showTimer = isChecked);

    }


    /**
     * The translucent flag is cleared and bar backgrounds enabled so the colour shows.
     * setStatusBarColor needs API 21.
     */
    public void tintStatusBar(int color) {
        // Set status bar color
        final Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Below API 21 only the window flags change.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }

    private void hideSettings() {
        settingsOpen = false;
        mSettingsLayout.setVisibility(View.INVISIBLE);
        tintStatusBar(R.color.questionTranslucentStatusBar);
        // Applies any switch changes made while the panel was open.
        updateOverlayVisibility();
    }

    private void startCameraPreview() {
        // The isTakingVideo check prevents a second takeVideo when two 550 ms ticks both fall in
        // the first-second window.
        if (mCameraView != null && !mCameraView.isTakingVideo()) {
            mCameraView.open();
            // Frames go to /dev/null and are discarded, so this recording only drives the preview
            // and nothing is kept.
            mCameraView.takeVideo(new File("/dev/null"));
            // Mic sampling starts together with the preview, so updateMicIndicator has an
            // amplitude to read from then on.
            audioRecorderHelper.startRecording(this);
        }
    }

    /**
     * Nulling the field makes repeated calls harmless.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void updateOverlayVisibility() {
        if (showCam) {
            mHideCamOverlay.setVisibility(View.INVISIBLE);
        } else {
            mHideCamOverlay.setVisibility(View.VISIBLE);
        }

        if (showTimer) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressTimeStamp.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.INVISIBLE);
            mProgressTimeStamp.setVisibility(View.INVISIBLE);
        }
    }

    private void redirectIfVideoExists() {
        Boolean hasVideoFile = hasVideoFile(question);

        // Practice questions never skip to submission, even when a file exists.
        if (hasVideoFile && !question.isPractice) {
            goToSubmission();
        }
    }

    private void releaseCamera() {
        audioRecorderHelper.stopRecording(this);
        mCameraView.close();
        mCameraView.destroy();
    }

    /**
     * The square root compresses the amplitude range, e.g. amplitude 10000 gives level 100.
     */
    private void updateMicIndicator(int time) {
        // ProgressBar clamps values above its max, so a very loud input simply shows a full bar.
        int level = (int) Math.sqrt(audioRecorderHelper.getAmplitude());
        mMicIndicator.setProgress(level);
    }

    /**
     * Example: time 125 gives minutes 2 and seconds 5, shown as "2:05 ".
     */
    private void updateCountdown(int time) {
        // time % 3600 drops whole hours, which has no effect for the at most 180 seconds used
        // here.
        int minutes = (time % 3600) / 60;
        int seconds = time % 60;

        String timeStamp;
        // Pads single digits, so 7 seconds shows as "0:07" rather than "0:7".
        if (seconds <= 9) {
            timeStamp = minutes + ":0" + seconds;
        } else {
            timeStamp = minutes + ":" + seconds;
        }

        // The bar fills as time runs down: 125 seconds left gives progress 55 of 180.
        mProgressBar.setProgress(180 - time);
        mProgressTimeStamp.setText(timeStamp + " ");
        // At zero the timestamp is blanked rather than showing "0:00".
        if (time == 0) mProgressTimeStamp.setText("");
    }

    private void startCountdown(int minutes) {
        // The border and the hidden recording circle mark this as the preview state rather than
        // recording.
        mCameraPreviewFrame.setBackground(getResources().getDrawable(R.drawable.recording_frame_border));
        mVideoRecordingCircle.setVisibility(View.INVISIBLE);

        tintProgressBar();
        // This is the only place the record button becomes usable after onCreate disabled it.
        mRecordButton.setEnabled(true);
        mRecordButton.setClickable(true);

        // For minutes 3 this gives 180000 ms and s = 180, so the bar's max matches the 180 that
        // updateCountdown subtracts from.
        int timeInMilis = minutes * 60 * 1000;
        int s = timeInMilis / 1000;
        mProgressBar.setMax(s);

        // 550 ms ticks are shorter than a second, so each whole-second value of millisUntilFinished / 1000 appears
        // on at least one tick, some on two.
        timer = new CountDownTimer(timeInMilis, 550) {
            @Override public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so 179450 ms left gives 179. The first tick comes
                // immediately with about the full length and gives 180.
                int seconds = (int) (millisUntilFinished / 1000);

                // Start the camera preview after the first second
                if (seconds == s - 1) {
                    startCameraPreview();
                }

                // Stop recording immediately if requested
                if (recordRequested) {
                    // After cancel(), onFinish is not called, so this branch must set
                    // recordingFinished itself.
                    timer.cancel();

                    // Stopping the preview leads to onVideoTaken, which sees recordingFinished and
                    // calls goToRecordAnswer.
                    mCameraView.stopVideo();
                    recordingFinished = true;

                } else {
                    updateCountdown(seconds);

                    // The last eleven values, 10 down to 0, use the larger highlighted style.
                    if (seconds <= 10) {
                        styleTimestamp(true);
                    } else {
                        styleTimestamp(false);
                    }

                    // The mic level updates only on ticks where no recording stop has been
                    // requested.
                    updateMicIndicator(seconds);
                }

            }

            // Countdown ran out: ends the same way as the record button.
            @Override public void onFinish() {
                // Fills the bar to 180 and blanks the timestamp.
                updateCountdown(0);

                mCameraView.stopVideo();
                recordingFinished = true;
            }
        };

        timer.start();
    }

    /**
     * Only the file's existence is checked, not its size.
     */
    private boolean hasVideoFile(Question question) {
        // Uses the same path RecordAnswerActivity records into, so a finished recording there
        // makes this return true on a later visit.
        String filePath = VideoFileUtilsKt.getVideoFilePath(this, question);

        File videoFile = new File(filePath);
        if (videoFile.exists()) {
            return true;
        }

        return false;
    }
}
