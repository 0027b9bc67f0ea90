/*
 * Replays a just-recorded answer (video or audio) with ExoPlayer and lets the user either record
 * the question again or submit the recording. Each tap on the media area alternates between
 * startReplay and pausePlayer through the playWhenReady flag. The first replay starts a countdown
 * that enables both buttons when it runs out, and pausing keeps the time left. Submitting pushes a
 * VideoSubmission through the emitter captured by submitIntent, and the presenter answers through
 * render with an error or completion. The player is built in onResume and released in onPause,
 * with its position kept across the pair.
 */
package com.evsatia.client.presentation.video.playQuestions.question

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Parcelable
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.gson.Gson
import com.evsatia.client.BaseMvpActivity
import com.evsatia.client.R
import com.evsatia.client.analytics.Tracker
import com.evsatia.client.app.BaseApplication
import com.evsatia.client.core.model.UserProfile
import com.evsatia.client.model.video.MediaType
import com.evsatia.client.model.video.Question
import com.evsatia.client.model.video.VideoSubmission
import com.evsatia.client.presentation.video.cameraHelperClasses.AudioRecorderHelper
import com.evsatia.client.presentation.video.cameraHelperClasses.ProgressRequestBody
import com.evsatia.client.presentation.video.playQuestions.PlayInterviewQuesActivity
import com.evsatia.client.presentation.video.playQuestions.PlayPracticeQuesActivity
import com.evsatia.client.presentation.video.submission.InterviewSubmissionPresenter
import com.evsatia.client.presentation.video.submission.InterviewSubmissionView
import com.evsatia.client.presentation.video.submission.SubmissionViewState
import com.evsatia.client.util.KeyValueStore
import com.evsatia.client.util.gone
import com.evsatia.client.util.getVideoFilePath
import com.evsatia.client.util.hide
import com.evsatia.client.util.show
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import kotlinx.android.synthetic.main.activity_replay.*
import java.io.File

/**
 * Serves as the MVP view of InterviewSubmissionPresenter and as the upload progress listener
 * handed to ProgressRequestBody.
 */
class ReplayPracticeActivity : BaseMvpActivity<InterviewSubmissionView, InterviewSubmissionPresenter>(),
    InterviewSubmissionView, ProgressRequestBody.ProgressListener {

    private var player: ExoPlayer? = null
    /**
     * Saved by releasePlayer and reapplied by initializePlayer, so playback resumes where it was
     * after onPause and onResume; reset to 0 when playback ends.
     */
    private var playbackPosition: Long? = 0
    /**
     * True means the next tap starts playback; startReplay passes it to the player and then flips
     * it to false, and pausePlayer does the reverse.
     */
    private var playWhenReady = true
    /**
     * Set only when the presenter subscribes to submitIntent; while it is null, submitVideo emits
     * nothing.
     */
    private var submitEmitter: ObservableEmitter<VideoSubmission>? = null
    private var videoFile: File? = null
    private var questionSetType: MediaType? = null
    private var question: Question? = null
    private var errorCount = 0
    private var uploadStartTime: Long = 0L
    private var currentUser: UserProfile? = null
    /**
     * Time left before the buttons unlock; onTick overwrites it, so a timer rebuilt after a pause
     * continues from the last tick, e.g. pausing with 6000 ms left gives a new 6000 ms timer.
     */
    private var timerDurationMs: Long = 10000
    private var buttonEnableTimer: CountDownTimer? = null
    private var countdownTimer: CountDownTimer? = null
    private var showCam = true
    private var showTimer = true
    /**
     * Recording runs from onResume to onPause, and for audio questions it drives the sound meter
     * animation during replay.
     */
    private val cameraHelper = AudioRecorderHelper()

    companion object {
        const val QUESTION_DATA = "questionData"
        const val QUESTION_SET_TYPE = "questionSetType"
        const val SHOW_CAM = "showCam"
        const val SHOW_TIMER = "showTimer"
    }

    /**
     * Assigned in readIntentExtras before any read.
     */
    lateinit var kvStore: KeyValueStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_replay)

        // Must run first: it sets question, which initializePlayer dereferences with !! in
        // onResume.
        readIntentExtras()

        aspectRatioFrameLayout.setAspectRatio(1.0f)

        aspectRatioFrameLayout.setOnClickListener {
           togglePlayback()
        }

        audioLayout.setOnClickListener { togglePlayback() }

        // The listener removes itself, so it runs on the first layout only; the cover takes half
        // the gap between height and width, e.g. a 700 wide, 1000 high frame gives a 150 px cover.
        aspectRatioFrameLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                aspectRatioFrameLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val topCoverLayoutParam: ViewGroup.LayoutParams = topVideoCover.layoutParams
                topCoverLayoutParam.height = (aspectRatioFrameLayout.height - aspectRatioFrameLayout.width) / 2
                topVideoCover.layoutParams = topCoverLayoutParam
                topVideoCover.show()
            }
        })

        // The buttons stay disabled until the countdown started by the first replay finishes.
        disableButtons()

        redoButton.setOnClickListener {
            val intent = Intent(this, NewQuestionActivityV2::class.java)
            // questionSetType is never null here, because readIntentExtras falls back to VIDEO.
            intent.putExtra(QUESTION_SET_TYPE, questionSetType as Parcelable)
            intent.putExtra(QUESTION_DATA, question)
            startActivity(intent)
            finish()
        }

        satisfiedButton.setOnClickListener {
            // Disabling first blocks duplicate submissions during the upload; render turns the
            // buttons back on only on error.
            disableButtons()
            submitVideo()
        }
    }

    override fun onPause() {
        super.onPause()
        releasePlayer()
        cameraHelper.stopRecording(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        buttonEnableTimer?.cancel()
        countdownTimer?.cancel()
        audioAnimation.cancelAudioTimer()
        // Undoes the keep-screen-on flag set in onResume.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        releasePlayer()
        deleteVideoFile()
    }

    override fun onResume() {
        super.onResume()
        initializePlayer()
        cameraHelper.startRecording(this)
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun createPresenter() = BaseApplication.buildInjector().interviewSubmissionPresenter()

    override fun initialize(): Observable<Any> {
        // Emits once at once, which starts the presenter, and again on each action from the error
        // view.
        return errorView.actionIntent.startWith(1)
    }

    /**
     * Each new subscription replaces the stored emitter, so only the latest subscriber gets
     * submissions.
     */
    override fun submitIntent(): Observable<VideoSubmission> =
        Observable.create {
            submitEmitter = it
        }

    private fun navigateToPlayQuestion() {
        // A null isPractice counts as not practice and opens the interview screen.
        val intent = if (question?.isPractice == true)
            Intent(this, PlayPracticeQuesActivity::class.java)
        else
            Intent(this, PlayInterviewQuesActivity::class.java)

        startActivity(intent)
        finish()
    }

    private fun togglePlayback() {
        if (playWhenReady) {
            startReplay()
        } else {
            pausePlayer()
        }
    }

    private fun startReplay() {
        // start audio animation and countdown timer
        if (buttonEnableTimer == null) {
            // counts down the remaining time before the buttons are enabled
            buttonEnableTimer = object :
                CountDownTimer(timerDurationMs, 1000) {
                override fun onFinish() {
                    redoButton.isEnabled = true
                    satisfiedButton.isEnabled = true
                    redoButton.alpha = 1.0f
                    satisfiedButton.alpha = 1.0f
                }

                override fun onTick(millisUntilFinished: Long) {
                    timerDurationMs = millisUntilFinished
                }
            }

            buttonEnableTimer?.start()
        }

        if (questionSetType == MediaType.AUDIO) {
            audioAnimation.startWithSoundMeter(cameraHelper) {}
        }

        // Mirrors the player view horizontally, as initializePlayer also does.
        video.scaleX = -1f

        // The flag is true here, so the player starts, and the flag becomes false so the next tap
        // pauses.
        player?.playWhenReady = playWhenReady
        playWhenReady = false
        player?.playbackState

        updateInputViews()
    }

    private fun pausePlayer() {
        // The flag is false here after a replay, and the STATE_ENDED listener also sets it to
        // false first, so the player always stops.
        player?.playWhenReady = playWhenReady
        playWhenReady = true
        player?.playbackState

        updateMediaIcons()

        // Cancelling keeps the time left in timerDurationMs for the next timer.
        buttonEnableTimer?.cancel()
        countdownTimer?.cancel()

        buttonEnableTimer=null
    }

    /**
     * Shows the tap-to-play overlays while paused; updateInputViews hides them again during
     * playback.
     */
    private fun updateMediaIcons() {
        if (questionSetType == MediaType.VIDEO) {
            videoClick.show()
        } else {
            microphoneIcon.gone()
            audioClick.show()
            audioCircle.hide()
        }
    }

    private fun updateInputViews() {
        if (questionSetType == MediaType.VIDEO) {
            videoClick.gone()
        } else {
            audioClick.gone()
            microphoneIcon.show()
            audioCircle.show()
        }
    }

    private fun hideCaptureViews() {

        aspectRatioFrameLayout.hide()
        videoClick.hide()
        check.hide()
    }

    private fun initializePlayer() {
        video.scaleX = -1f
        // Throws if question is null, so readIntentExtras must have set it.
        val path = getVideoFilePath(this, question!!)

        // A new player is built on every resume, because releasePlayer nulls the previous one.
        player = ExoPlayer.Builder(video.context).build()
        val uri = Uri.parse(path)
        val mediaSource = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(this))
            .createMediaSource(MediaItem.fromUri(uri))
        video.player = player

        // show audio or video layout
        if (questionSetType == MediaType.VIDEO) {

            audioLayout.gone()
            videoClick.show()

        } else {

            audioLayout.show()
            audioClick.show()
            audioAnimation.show()
            //hide microphone icon as it is for audio recorder
            microphoneIcon.hide()

            //hide capture layout
            hideCaptureViews()
        }

        player?.prepare(mediaSource)
        // Seeks to the position saved by releasePlayer, or to 0 on the first launch.
        playbackPosition?.let { player?.seekTo(it) }
        player?.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // At the end of the media, playback rewinds to the start and pauses, so the next
                // tap replays from the beginning.
                if (playbackState == Player.STATE_ENDED) {
                    playbackPosition = 0
                    this@ReplayPracticeActivity.playWhenReady = false
                    player?.seekTo(0)
                    pausePlayer()
                }
            }
        })
    }

    private fun releasePlayer() {
        player?.let {
            // Saves position and play state before release, for the next initializePlayer.
            playbackPosition = it.currentPosition
            playWhenReady = it.playWhenReady
            it.release()
            player = null
        }
    }

    override fun render(viewState: SubmissionViewState?) {
        when {
            // On error, both buttons are turned back on so the user can record again or resubmit
            // through the error view.
            viewState?.error != null -> {
                progressBarContainer.gone()
                errorCount++
                redoButton.isEnabled = true
                redoButton.isClickable = true
                satisfiedButton.isEnabled = true
                satisfiedButton.isClickable = true
                redoButton.alpha = 1.0f
                satisfiedButton.alpha = 1.0f
                errorView.setError(viewState.error)
                errorView.setCustomErrorMessage(getString(R.string.videoSubmissionErrorTryAgain))
            }

            viewState?.completed != null -> {
                progressBarContainer.gone()
                val uploadEndTime = System.currentTimeMillis()
                // Measured from submitVideo, e.g. a start of 1000 ms and an end of 5500 ms give
                // 4500 ms.
                val totalTime = uploadEndTime - uploadStartTime
                // The arguments alternate between event property names and their values.
                Tracker.trackEvent(
                    "video_upload_completed", *arrayOf<Any?>(
                    "user_id", currentUser?.id,
                    "video_upload_time", totalTime,
                    "is_practice", question?.isPractice,
                    "question_id", question?.id,
                    "questionset_id", question?.questionSet,
                    "max_duration", question?.maxMinutes,
                    "question_text", question?.text,
                    "self_camera_enabled", showCam,
                    "timer_enabled", showTimer)
                )

                // The check matching the media type confirms the upload before the screen leaves.
                if(questionSetType == MediaType.VIDEO){
                    check.show()
                }
                else {
                    audioCheck.show()
                }

                scheduleNavigation()
            }
        }
    }

    private fun scheduleNavigation() {
        // The 2000 ms delay leaves the check mark on screen before the question list opens and
        // this activity finishes.
        Handler().postDelayed({
            navigateToPlayQuestion()
        }, 2000)
    }

    private fun submitVideo() {
        progressBarContainer.show()
        uploadStartTime = System.currentTimeMillis()
        // Nothing is sent when no file path was resolved in readIntentExtras.
        videoFile?.let {
            // Passing this as listener routes upload progress to onProgress.
            val videoBody = ProgressRequestBody(it, it.path, this, "video/mp4")
            val submission = VideoSubmission(question?.id, question?.submissionFolder, videoBody)
            submitEmitter?.onNext(submission)
        }
    }

    private fun deleteVideoFile() {
        videoFile?.delete()
    }

    private fun disableButtons() {
        redoButton.isEnabled = false
        redoButton.isClickable = false
        satisfiedButton.isEnabled = false
        satisfiedButton.isClickable = false
        redoButton.alpha = 0.5f
        satisfiedButton.alpha = 0.5f
    }

    override fun onProgress(progress: Int) {
        progressBarContainer.show()
        uploadProgress.progress = progress
        // Shows the raw percentage, e.g. 42 becomes "42%".
        progressValue.text = "$progress%"
    }

    private fun readIntentExtras() {
        kvStore = BaseApplication.buildInjector().keyValueStore()
        question = intent.getSerializableExtra(QUESTION_DATA) as Question
        // Falls back to VIDEO when the extra is missing.
        questionSetType = intent.getParcelableExtra<MediaType>(QUESTION_SET_TYPE) ?: MediaType.VIDEO
        // videoFile stays null when getVideoFilePath returns null.
        getVideoFilePath(this, question!!)?.let { videoFilePath ->
            videoFile = File(videoFilePath)
        }
        val gson = Gson()
        // The stored user is read as JSON, and only its id is used, in the upload analytics event.
        currentUser = gson.fromJson(kvStore.getString("session:currentUser"), UserProfile::class.java)
        // Both flags default to true and are only reported in analytics.
        showCam = intent.getBooleanExtra(SHOW_CAM, true)
        showTimer = intent.getBooleanExtra(SHOW_TIMER, true)
    }
}
