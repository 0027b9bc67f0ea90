/*
 * Shows the screen a user sees after reporting a problem with a recorded answer, and offers two
 * ways on. Rerecord deletes the question's video file and reopens RecordAnswerActivity. Cancel
 * carries the existing file on to InterviewSubmissionActivity. onCreate fills the shared state in
 * a fixed order: question, file and display flags from the intent, then the session store, then
 * the user and question set id. Every exit, including the back button, logs a
 * reported_problem_recording event built from that state, with a different action value for each
 * exit.
 */
package com.evsatia.client.presentation.video.playQuestions.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evsatia.client.R;
import com.evsatia.client.analytics.Tracker;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.model.video.MediaType;
import com.evsatia.client.model.video.Question;
import com.evsatia.client.util.KeyValueStore;
import com.evsatia.client.util.VideoEventTracker;
import com.evsatia.client.util.VideoFileUtilsKt;
import com.evsatia.client.presentation.EvsatiaActivity;
import com.evsatia.client.presentation.video.submission.InterviewSubmissionActivity;

import java.io.File;

@Instrumented
public class RecordingErrorActivity extends EvsatiaActivity {
	/**
	 * These view fields are package-private so the binder in this package can assign them
	 * directly.
	 */
	TextView mContactSupportTxt;

	Button mRerecord;
	TextView mCancel;

	private KeyValueStore sessionStore;
	private Gson gson;

	private UserProfile currentUser;
	private Question question;
	private File videoResponseFile;
	private MediaType questionSetType;
	private boolean showCam = true;
	private boolean showTimer = true;
	private String questionSetId;

	@Override
	public void onBackPressed() {
		// The parent handles leaving the screen first, and the event is still logged afterwards
		// with the action took_no_action.
		super.onBackPressed();

		// Keys and values alternate in one array: even slots hold the names and odd slots their
		// values, here the user, question set, question and the two display flags.
		Object[] trackingKeyValuePairs = new Object[]{
				"user_id", currentUser.id,
				"questionset_id", questionSetId,
				"question_id", question.id,
				"action", "took_no_action",
				"question_text", question.text,
				"self_camera_enabled", showCam,
				"timer_enabled", showTimer
		};

		Tracker.trackEvent("reported_problem_recording", trackingKeyValuePairs);
	}

	private void loadCurrentUser() {
		// The user is stored as JSON in the session store, and currentUser stays null when nothing
		// is stored under this key.
		String userJSON = sessionStore.getString("session:currentUser");

		if (userJSON != null) {
			currentUser = GsonInstrumentation.fromJson(gson, userJSON, UserProfile.class);
		}
	}

	private void readIntentExtras() {
		question = (Question) getIntent().getSerializableExtra("questionData");
		videoResponseFile = (File) getIntent().getSerializableExtra("videoResponse");
		// Missing flags default to true, matching the field initialisers.
		showCam = getIntent().getBooleanExtra("showCam", true);
		showTimer = getIntent().getBooleanExtra("showTimer", true);

		questionSetType = getIntent().getParcelableExtra("questionSetType");
	}

	private void loadQuestionSetId() {
		questionSetId = sessionStore.getString("videoInterviewQuestionSetId");
	}

	private void goToSubmission() {
		Intent intent = new Intent(this, InterviewSubmissionActivity.class);
		intent.putExtra("questionData", question);
		// The cast selects the Parcelable overload of putExtra, so the next screen reads the value
		// back with getParcelableExtra, as readIntentExtras does.
		intent.putExtra("questionSetType", (Parcelable) questionSetType);
		// false tells the submission screen this is not a rerecording, and the existing video file
		// is passed along with it.
		intent.putExtra("isRecordingSecondTime", false);
		intent.putExtra("videoResponse", videoResponseFile);
		intent.putExtra("showCam", showCam);
		intent.putExtra("showTimer", showTimer);
		startActivity(intent);
	}

	private void initServices() {
		sessionStore = BaseApplication.component.keyValueStore();
		gson = new Gson();
	}

	private void goToRerecord() {
		// Removes the recorded file for this question before recording again; unlike
		// goToSubmission, this path passes no videoResponse extra.
		VideoFileUtilsKt.deleteFile(VideoFileUtilsKt.getVideoFilePath(this, question));
		// go to the record page
		Intent intent = new Intent(this, RecordAnswerActivity.class);
		intent.putExtra("questionData", question);
		intent.putExtra("questionSetType", (Parcelable) questionSetType);
		intent.putExtra("isRecordingSecondTime", true);

		intent.putExtra("showCam", showCam);
		intent.putExtra("showTimer", showTimer);
		startActivity(intent);
		// Finishing takes this screen off the back stack, so backing out of the recorder does not
		// return here.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_recording_error);

		ButterKnife.bind(this);
		readIntentExtras();
		// initServices must run before the two loaders, because they read sessionStore and gson,
		// which are null until it runs.
		initServices();
		loadCurrentUser();
		loadQuestionSetId();
	}

	void onRerecordClick() {
		VideoEventTracker.trackRerecordQuestionNoFileSize(questionSetId, String.valueOf(currentUser.id));
		// Sets the stored attempt count for this question to 1; for a question with id 42 the key
		// is VideoSubmissionAttempt-42.
		sessionStore.putInt("VideoSubmissionAttempt-" + question.id, 1);

		Object[] trackingKeyValuePairs = new Object[]{
				"user_id", currentUser.id,
				"questionset_id", questionSetId,
				"question_id", question.id,
				"action", "chose_to_rerecord",
				"question_text", question.text,
				"self_camera_enabled", showCam,
				"timer_enabled", showTimer
		};

		Tracker.trackEvent("reported_problem_recording", trackingKeyValuePairs);
		goToRerecord();
	}

	void onCancelClick() {
		Object[] trackingKeyValuePairs = new Object[]{
				"user_id", currentUser.id,
				"questionset_id", questionSetId,
				"question_id", question.id,
				"action", "chose_to_cancel",
				"question_text", question.text,
				"self_camera_enabled", showCam,
				"timer_enabled", showTimer
		};
		Tracker.trackEvent("reported_problem_recording", trackingKeyValuePairs);
		// Cancel goes on to submission with the existing file instead of back to recording.
		goToSubmission();
	}
}
