/*
 * Drives the screen shown after an answer is recorded. It reads the question, media type and flags
 * from the launching intent, and opens the camera preview for video questions. It uploads the
 * recorded file when the user submits or, for a retaken non-practice answer, as soon as the screen
 * initializes. Submissions are pushed through the emitter captured in submitIntent to the
 * presenter, whose states come back through render, which switches between error, ready and
 * completed layouts. On completion the upload is tracked, and after a delay the user is sent back
 * to the practice or interview question list.
 */
package com.evsatia.client.presentation.video.submission;

import com.evsatia.client.R;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvi.MviActivity;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.otaliastudios.cameraview.CameraView;
import com.evsatia.client.analytics.Tracker;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.model.video.MediaType;
import com.evsatia.client.model.video.Question;
import com.evsatia.client.model.video.VideoSubmission;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.presentation.video.cameraHelperClasses.ProgressRequestBody;
import com.evsatia.client.presentation.video.playQuestions.PlayInterviewQuesActivity;
import com.evsatia.client.presentation.video.playQuestions.PlayPracticeQuesActivity;
import com.evsatia.client.presentation.video.playQuestions.question.RecordingErrorActivity;
import com.evsatia.client.util.KeyValueStore;
import com.evsatia.client.util.VideoEventTracker;
import com.evsatia.client.util.VideoFileUtilsKt;
import com.evsatia.client.util.RxUtils;

import okhttp3.MultipartBody;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

@Instrumented
public class InterviewSubmissionActivity extends MviActivity<InterviewSubmissionView, InterviewSubmissionPresenter>
        implements InterviewSubmissionView, ProgressRequestBody.ProgressListener {

    private static final String TAG = "InterviewSubmission";

    FrameLayout mCameraPreviewFrame;

    CameraView mCameraView;

    ImageView mCheck;

    Button mSubmit;

    TextView mHavingProblem;

    ProgressBar mProgress;

    ErrorView mError;

    TextView mContactSupport;

    private Question question;

    /**
     * True when the intent marks this as a second recording or a stored attempt counter for this
     * question is non-zero; it hides the buttons in onCreate and triggers an automatic upload on
     * the first init.
     */
    private boolean isRetakingAnswer = false;

    private KeyValueStore prefs;

    private File videoFile;

    private Gson gson;

    private UserProfile currentUser;

    /**
     * Counts error states rendered while online since the last onStart; it also gates the
     * automatic retake upload, which only runs while it is 0.
     */
    private int retryCount;

    /**
     * Set when the presenter subscribes to submitIntent; performUpload pushes each submission
     * through it and assumes it has already been set.
     */
    private ObservableEmitter<VideoSubmission> uploadEmitter;
    private boolean showCamera = true;
    private boolean showTimer = true;

    /**
     * Defaults to VIDEO when the intent carries no type; only VIDEO opens and closes the camera,
     * and only AUDIO swaps in the audio layout.
     */
    private MediaType questionSetType;
    View progressBarContainer;
    ProgressBar uploadProgress;
    TextView progressValue;
    View audioLayout;

    /**
     * Set in performUpload and subtracted from the clock when a completed state arrives to give
     * the tracked upload time.
     */
    private long uploadStartTime;
    private CompositeDisposable disposables;

    /**
     * true shows the error card and hides submit and the spinner; false hides the card and shows
     * submit again; both hide the upload progress bar.
     */
    private void showErrorState(boolean isShow) {
        if (isShow) {
            mError.setVisibility(View.VISIBLE);
            mSubmit.setVisibility(View.INVISIBLE);
            mProgress.setVisibility(View.INVISIBLE);
            progressBarContainer.setVisibility(View.GONE);

        } else {
            progressBarContainer.setVisibility(View.GONE);
            mError.setVisibility(View.INVISIBLE);
            mSubmit.setVisibility(View.VISIBLE);
        }
    }

    private void showContactSupport() {
        mContactSupport.setVisibility(View.VISIBLE);
        mError.setVisibility(View.INVISIBLE);
        mSubmit.setVisibility(View.INVISIBLE);
        progressBarContainer.setVisibility(View.GONE);
    }

    /**
     * Enabled and clickable are both cleared and the button is dimmed to half opacity;
     * enableSubmit restores all three.
     */
    private void disableSubmit() {
        mSubmit.setEnabled(false);
        mSubmit.setClickable(false);
        mSubmit.setAlpha(0.5f);
    }

    private void enableSubmit() {
        mSubmit.setEnabled(true);
        mSubmit.setClickable(true);
        mSubmit.setAlpha(1.0f);
    }

    /**
     * When no session JSON is stored, currentUser keeps whatever value it already had.
     */
    private void loadCurrentUser() {
        String session = prefs.getString("session:currentUser");
        if (session != null) {
            currentUser = gson.fromJson(session, UserProfile.class);
        }
    }

    /**
     * Must run before anything uses question, prefs or videoFile; onCreate calls it right after
     * binding and before setting the submit text.
     */
    private void initFromIntent() {
        prefs = BaseApplication.component.keyValueStore();

        getSharedPreferences("videoResponseFilePrefs", Context.MODE_PRIVATE);
        gson = new Gson();

        question = (Question) getIntent().getSerializableExtra("questionData");
        questionSetType = getIntent().getParcelableExtra("questionSetType");
        if (questionSetType == null) {
            questionSetType = MediaType.VIDEO;
        }
        videoFile = new File(VideoFileUtilsKt.getVideoFilePath(this, question));
        // A non-zero VideoSubmissionAttempt-<id> counter also counts as a retake; performUpload
        // removes that key once an upload starts, so the stored counter stops triggering this.
        isRetakingAnswer = getIntent().getBooleanExtra("isRecordingSecondTime", false)
                || prefs.getInt("VideoSubmissionAttempt-" + question.id, 0) != 0;
        showCamera = getIntent().getBooleanExtra("showCam", true);
        showTimer = getIntent().getBooleanExtra("showTimer",true);
    }

    /**
     * Back presses and completion both leave through this 2000 ms delay rather than immediately,
     * which keeps the check mark visible after a completed upload.
     */
    private void navigateAfterDelay() {
        new Handler().postDelayed(this::navigateToQuestions, 2000);
    }

    /**
     * Set to true on create and reset to false when a completed state is rendered, so it stays
     * true only while this answer's upload has not completed.
     */
    private void markAnswerRecorded() {
        prefs.putBoolean("DigitalInterviewAnswerRecorded" + question.id, true);
    }

    private void setStatusBarTransparent() {
        Window window = getWindow();
        window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
        window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
        // setStatusBarColor exists only from API 21, so older devices keep the default bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor( ContextCompat.getColor( this, R.color.statusBarBackground ) );
        }
    }

    /**
     * Finishing after starting the list keeps back from returning to this screen.
     */
    private void navigateToQuestions() {
        startActivity(question.isPractice ? new Intent(this, PlayPracticeQuesActivity.class)
                : new Intent(this, PlayInterviewQuesActivity.class));
        finish();
    }

    @Override
    public Observable<VideoSubmission> submitIntent() {
        // Each subscription replaces the stored emitter, so the most recent subscriber receives
        // submissions.
        return Observable.create(e -> uploadEmitter = e);
    }

    @Override
    public Observable<Object> initialize() {
        // startWith(1) emits at once, so the presenter renders an initialized state as soon as it
        // subscribes; each later error-card action re-initializes the screen the same way.
        return mError.getActionIntent().startWith(1);
    }

    @Override
    public void onBackPressed() {
        navigateAfterDelay();
    }

    /**
     * Views are bound before initFromIntent so the intent data can immediately set the submit
     * text, and question must be loaded before markAnswerRecorded uses its id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_submission);
        ButterKnife.bind(this);
        setStatusBarTransparent();
        initFromIntent();
        mSubmit.setText(question.isPractice ? "End Practice" : "Submit");
        disposables = new CompositeDisposable();
        if (questionSetType == MediaType.VIDEO) {
            mCameraView.open();
        }
        markAnswerRecorded();

        // Retakes hide both buttons here; render then either uploads automatically or shows them
        // again.
        if (isRetakingAnswer) {
            mSubmit.setVisibility(View.INVISIBLE);
            mHavingProblem.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        mCameraView.destroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reopens the preview closed in onStop; onCreate opened it the first time.
        if (questionSetType == MediaType.VIDEO) {
            mCameraView.open();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (questionSetType == MediaType.VIDEO) {
            mCameraView.close();
        }
    }

    /**
     * Hands the same question, media type, file and flags to the recording error screen; this
     * activity is not finished and stays in the back stack.
     */
    void onHavingProblemCLick() {
        Intent intent = new Intent(this, RecordingErrorActivity.class);
        // The Parcelable cast selects that putExtra overload, matching getParcelableExtra in
        // initFromIntent.
        intent.putExtra("questionSetType", (Parcelable) questionSetType);
        intent.putExtra("questionData", question);
        intent.putExtra("videoResponse", videoFile);
        intent.putExtra("showCam", showCamera);
        intent.putExtra("showTimer", showTimer);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Retries start from zero each time the screen becomes visible again.
        retryCount = 0;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    void onSubmitClick() {
        startUpload();
    }

    @Override
    public void render(SubmissionViewState state) {

        // Both spinners are hidden first, so every state starts with no progress showing; only the
        // factory-set field of the state is then acted on, checking error first.
        mProgress.setVisibility(View.INVISIBLE);
        progressBarContainer.setVisibility(View.GONE);

        if (state.error != null) {
            Log.d(TAG, "render: ERROR");
            state.error.printStackTrace();
            // Online, the first and second errors show the try-again message (retryCount 1 and 2)
            // and the third shows contact support; offline errors never advance the count.
            if (RxUtils.isNetworkAvailable(this)) {
                retryCount++;
                if (retryCount <= 2) {
                    showError(state.error, getString(R.string.videoSubmissionErrorTryAgain));
                } else {
                    showContactSupport();
                }
            } else {
                showError(state.error, "You seem to be offline. Please try again when you have a stronger internet connection");
            }
        } else if (state.initialized) {
            Log.d(TAG, "render: INIT");
            showErrorState(false);

            // After an error retryCount is above 0, so a re-initialized screen shows the submit
            // button instead of uploading again; practice answers never upload automatically.
            if (isRetakingAnswer && (retryCount == 0) && !question.isPractice) {
                startUpload();
            } else {
                enableSubmit();
                if (questionSetType == MediaType.AUDIO) {
                    mCameraPreviewFrame.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.VISIBLE);
                }
                mHavingProblem.setClickable(true);
                mCheck.setVisibility(View.INVISIBLE);
            }
        } else if (state.completed) {
            // For example, a start at 10000 ms and completion at 13500 ms records 3500 ms.
            long uploadDuration = System.currentTimeMillis() - uploadStartTime;
            Tracker.trackEvent("video_upload_completed", new Object[] {
                    "user_id", currentUser.id,
                    "video_upload_time", uploadDuration,
                    "is_practice", question.isPractice,
                    "question_id", question.id,
                    "questionset_id", question.questionSet,
                    "max_duration", question.maxMinutes,
                    "question_text", question.text,
                    "self_camera_enabled", showCamera,
                    "timer_enabled", showTimer});
            prefs.putBoolean("DigitalInterviewAnswerRecorded" + question.id, false);

            mCheck.setVisibility(View.VISIBLE);
            navigateAfterDelay();
        }
    }

    /**
     * Hides every control except the upload progress bar; none of them comes back until an error
     * or init state is rendered.
     */
    private void startUpload() {
        disableSubmit();
        mError.setVisibility(View.INVISIBLE);
        mSubmit.setVisibility(View.INVISIBLE);
        mHavingProblem.setVisibility(View.INVISIBLE);
        progressBarContainer.setVisibility(View.VISIBLE);
        performUpload();
    }

    private void performUpload() {
        // The user is re-read before each upload so tracking uses the currently stored session.
        loadCurrentUser();
        uploadStartTime=System.currentTimeMillis();
        if (videoFile != null) {
            prefs.remove("VideoSubmissionAttempt-" + question.id);
            VideoEventTracker.trackVideoSubmit(question.id, String.valueOf(currentUser.id), videoFile.length());
            String mimeType = "video/mp4";
            // This activity is the body's progress listener, which is how upload progress reaches
            // onProgress.
            ProgressRequestBody requestBody =
                    new ProgressRequestBody(videoFile, videoFile.getPath(), this, mimeType);
            MultipartBody.Part.createFormData("video", videoFile.getName(), requestBody);
            VideoSubmission submission = new VideoSubmission(question.id, question.submissionFolder, requestBody);
            // The presenter handles submissions with switchMap, so a new submission drops the
            // result of an earlier unfinished upload.
            uploadEmitter.onNext(submission);
        }
    }

    @Override
    public InterviewSubmissionPresenter createPresenter() {
        return BaseApplication.component.interviewSubmissionPresenter();
    }

    /**
     * Shows the error card with the given message in place of the error's own text.
     */
    private void showError(Throwable error, String customMsg) {
        showErrorState(true);
        mError.setError(error);
        mError.setCustomErrorMessage(customMsg);
        Log.d(TAG, "showError: ********************************   ERROR   *******************************************");
        Log.d(TAG, "showError: error localized message : " + error.getLocalizedMessage());
        Log.d(TAG, "showError: error to string : " + error.toString());
        Log.d(TAG, "showError: ********************************   ERROR   *******************************************");
    }

    /**
     * For example, 42 sets the bar to 42 and the label to "42%"; the container is made visible
     * again in case a render hid it.
     */
    @Override
    public void onProgress(int progress) {
        progressBarContainer.setVisibility(View.VISIBLE);
        uploadProgress.setProgress(progress);
        progressValue.setText(progress + "%");
    }

}
