/*
 * Shows a company's welcome video before a video interview, as a VideoStepView for
 * VideoStepPresenter. getQuestionSetIds supplies the question set id from the key-value store, and
 * render switches between loading, error and content. Content stores the user question set,
 * enables Continue and loads the welcome video if one is set. Playback starts and pauses only
 * through taps on the video overlay, with lastPosition remembering where to resume. Start, pause,
 * resume, completion, skip and a 5-second heartbeat are reported through Tracker, and Continue
 * opens FrameActivity with the question set.
 */
package com.evsatia.client.presentation.video.preinterview.companyVideo;

import com.evsatia.client.R;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.percent.PercentFrameLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evsatia.client.BaseMvpActivity;
import com.evsatia.client.analytics.Tracker;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.model.video.UserQuestionSet;
import com.evsatia.client.presentation.postGames.PostGamesActivity;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.presentation.videostep.VideoStepPresenter;
import com.evsatia.client.presentation.videostep.VideoStepView;
import com.evsatia.client.presentation.videostep.VideoStepViewState;
import com.evsatia.client.ui.activities.FrameActivity;
import com.evsatia.client.util.KeyValueStore;
import com.evsatia.client.util.RxUtils;

import io.reactivex.Observable;

@Instrumented
public class CompanyVideoActivity extends BaseMvpActivity<VideoStepView, VideoStepPresenter> implements VideoStepView {
    /**
     * Assigned by the generated view binder during ButterKnife.bind; package-private so that
     * binder can write it.
     */
    Toolbar mToolbar;
    ProgressBar mProgressBar;
    ErrorView mError;
    Button mContinue;
    ImageView mCompanyLogo;
    VideoView mVideo;
    View mVideoClick;
    PercentFrameLayout mVideoFrame;
    LinearLayout mVideoLL;

    private KeyValueStore session;
    private Gson gson;
    private UserProfile currentUser;
    private UserQuestionSet userQuestionSet;
    private String questionSetId;
    /**
     * Milliseconds to seek to on the next play tap. A value of 0 makes that tap track a started
     * event instead of a resumed one.
     */
    private int lastPosition;
    private CountDownTimer heartbeatTimer;
    /**
     * Set on the first tap on the video. If Continue is pressed while this is still false, a
     * skipped event is sent.
     */
    private boolean userInteracted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_video);
        ButterKnife.bind(this);
        setupToolbar();
        initSessionAndGson();
        loadCurrentUser();
        loadQuestionSetId();
        // Continue stays disabled until render delivers a question set and playWelcomeVideo
        // enables it, so it cannot be pressed before userQuestionSet is set.
        disableContinue();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("CompanyVideoActivity", "onPause: ");
        cancelHeartbeat();
        // The position is saved only while playing, so pausing an idle video keeps the position
        // saved by the last tap or by completion.
        if (mVideo.isPlaying()) {
            lastPosition = mVideo.getCurrentPosition();
        }
        mVideo.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the play overlay again on return, since onPause left the video paused.
        ViewCompat.animate(mVideoClick).alpha(1);
    }

    @Override public VideoStepPresenter createPresenter() {
        return BaseApplication.component.videoStepPresenter();
    }


    /**
     * startWith captures questionSetId when this method is called, while the retry mapping reads
     * the field again on each error-view action.
     */
    @Override
    public Observable<String> getQuestionSetIds() {
        // A retry from the error view re-emits the current question set id
        return mError.getActionIntent().map(videoStepAction -> questionSetId).startWith(questionSetId);
    }

    /**
     * Checks loading first, then error, then content, so a state with loading set ignores any
     * error or data it also carries. Each content state resets lastPosition to 0, so a reload
     * after a retry starts the welcome video from the beginning.
     */
    @Override public void render(VideoStepViewState viewState) {
        if (viewState.loading) {
            showLoading();
        } else if (viewState.error != null) {
            showError(viewState.error);
        } else if (viewState.userQuestionSet != null) {
            lastPosition = 0;
            showContent(viewState.userQuestionSet);
            playWelcomeVideo();
        }
    }

    private void initSessionAndGson() {
        session = BaseApplication.component.keyValueStore();
        this.gson = new Gson();
    }

    private void loadCurrentUser() {
        String json = session.getString("session:currentUser");
        if (json != null) {
            currentUser = gson.fromJson(json, UserProfile.class);
        }
    }

    private void loadQuestionSetId() {
        // The value is null when nothing is stored and is handed on unchanged through
        // getQuestionSetIds.
        questionSetId = session.getString("videoInterviewQuestionSetId");
    }

    private void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        mError.setVisibility(View.INVISIBLE);
        mVideoLL.setVisibility(View.INVISIBLE);
    }

    private void showError(Throwable error) {
        mProgressBar.setVisibility(View.INVISIBLE);
        mError.setVisibility(View.VISIBLE);
        mError.setError(error);
        mVideoLL.setVisibility(View.INVISIBLE);
        // Unlike showLoading, this also hides the company logo; showContent makes it visible
        // again.
        mCompanyLogo.setVisibility(View.INVISIBLE);
    }

    private void setupToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // Back navigation goes through RxUtils and the activity's event bus. The exit menu item
        // opens PostGamesActivity without finishing this activity.
        RxUtils.setNavigationBack(getEventBus(), mToolbar);
        mToolbar.inflateMenu(R.menu.toolbar_exit);
        mToolbar.setOnMenuItemClickListener(item -> {
            startActivity(new Intent(this, PostGamesActivity.class));
            return true;
        });
    }

    private void disableContinue() {
        mContinue.setEnabled(false);
        mContinue.setClickable(false);
        // Half alpha marks the button as disabled; enableContinue restores full alpha.
        mContinue.setAlpha(0.5f);
    }

    private void enableContinue() {
        mContinue.setEnabled(true);
        mContinue.setClickable(true);
        mContinue.setAlpha(1f);
    }

    private void showContent(UserQuestionSet userQuestionSet) {
        mProgressBar.setVisibility(View.INVISIBLE);
        mError.setVisibility(View.INVISIBLE);
        mVideoLL.setVisibility(View.VISIBLE);
        mCompanyLogo.setVisibility(View.VISIBLE);
        this.userQuestionSet = userQuestionSet;
    }

    /**
     * Only the heartbeat is stopped here; the video itself is paused when onPause runs as the next
     * activity comes to the front.
     */
    private void openWhatToExpect() {
        cancelHeartbeat();
        Intent intent = new Intent(this, FrameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gotoTarget", "WhatToExpectFragment");
        intent.putExtras(bundle);
        intent.putExtra("userQuestionSetData", userQuestionSet);
        startActivity(intent);
    }

    /**
     * Toggles playback. While playing, it shows the overlay, pauses, stops heartbeats and saves
     * the position. Otherwise it hides the overlay, seeks to lastPosition and starts playback
     * through startHeartbeat. Example: a tap at 12000 ms saves 12000 and tracks a pause; the next
     * tap seeks to 12000 and tracks a resume, while a saved 0 tracks a start instead.
     */
    void onVideoClick() {
        userInteracted = true;
        if (mVideo.isPlaying()) {
            ViewCompat.animate(mVideoClick).alpha(1);
            mVideo.pause();
            cancelHeartbeat();
            lastPosition = mVideo.getCurrentPosition();
            Tracker.trackEvent("paused_video_playback", new Object[]{
                    "user_id", currentUser.id,
                    "video_type", "client_welcome",
                    "total_length", mVideo.getDuration(),
                    "video_position", mVideo.getCurrentPosition()});
        } else {
            ViewCompat.animate(mVideoClick).alpha(0);
            mVideo.seekTo(lastPosition);
            if (lastPosition == 0) {
                Tracker.trackEvent("started_video_playback", new Object[]{
                        "user_id", currentUser.id,
                        "video_type", "client_welcome",
                        "total_length", mVideo.getDuration(),
                        "video_position", mVideo.getCurrentPosition()});
            } else {
                Tracker.trackEvent("resumed_video_playback", new Object[]{
                        "user_id", currentUser.id,
                        "video_type", "client_welcome",
                        "total_length", mVideo.getDuration(),
                        "video_position", mVideo.getCurrentPosition()});
            }
            // startHeartbeat also starts the video, so there is no separate start call. The old
            // timer was cancelled on the pause path, so only one timer runs.
            startHeartbeat();
        }
    }

    private void startHeartbeat() {
        mVideo.start();
        // Each play tap builds a new timer over the full duration, ticking about every 5000 ms.
        // For a 60000 ms video, millisUntilFinished counts down from about 60000, and only ticks
        // while playing send a heartbeat.
        heartbeatTimer = new CountDownTimer(mVideo.getDuration(), 5000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mVideo.isPlaying()) {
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
     * Continue is enabled whether or not a welcome video exists. Without a URL the video frame is
     * hidden and no URI is set, so taps on the overlay have nothing to play.
     */
    private void playWelcomeVideo() {
        enableContinue();
        String videoUrl = userQuestionSet.welcomeVideo;
        if (videoUrl != null && !TextUtils.isEmpty(videoUrl)) {
            mVideoFrame.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(videoUrl);
            mVideo.setVideoURI(uri);
            // On completion it shows the overlay, rewinds and stores the position read after
            // rewinding, so the next tap replays from there. The heartbeat is cancelled because
            // the countdown may not have run out yet.
            mVideo.setOnCompletionListener(mp -> {
                ViewCompat.animate(mVideoClick).alpha(1);
                Tracker.trackEvent("completed_video_playback", new Object[]{
                        "user_id", currentUser.id,
                        "video_type", "client_welcome",
                        "total_length", mVideo.getDuration(),
                        "video_position", mVideo.getCurrentPosition()
                });
                mp.seekTo(0);
                lastPosition = mVideo.getCurrentPosition();
                cancelHeartbeat();
            });
        } else {
            mVideoFrame.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends the skip event only when the video overlay was never tapped, then opens the next
     * screen in either case.
     */
    void onContinueButtonClick() {
        if (!userInteracted) {
            Tracker.trackEvent("skipped_video_playback", new Object[]{
                    "user_id", currentUser.id,
                    "video_type", "client_welcome"
            });
        }
        openWhatToExpect();
    }

    /**
     * time_elapsed carries the countdown's remaining milliseconds from onTick. Unlike
     * VideoQuestionActivity, video_position is read live from the player.
     */
    public void sendHeartbeat(long timeElapsed) {
        Tracker.trackEvent("video_playback_heartbeat", new Object[]{
                "user_id", currentUser.id,
                "video_type", "client_welcome",
                "total_length", mVideo.getDuration(),
                "video_position", mVideo.getCurrentPosition(),
                "time_elapsed", timeElapsed
        });
    }

}
