/*
 * Plays a question's video from its questionVideo URL with ExoPlayer and opens
 * NewQuestionActivityV2 when playback ends. Each resume picks a route. An existing answer file for
 * a non-practice question opens InterviewSubmissionActivity. A first video question first shows a
 * sound reminder dialog. Any other case builds the player. onPause releases the player and saves
 * its position and play flag, so the next setUpPlayer restores them. onCreate reads the intent
 * extras before any resume, because routing depends on questionData.
 */
package com.evsatia.client.presentation.video.playQuestions.question

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.WindowManager
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import com.evsatia.client.R
import com.evsatia.client.app.BaseApplication
import com.evsatia.client.core.model.UserProfile
import com.evsatia.client.model.video.MediaType
import com.evsatia.client.model.video.Question
import com.evsatia.client.presentation.EvsatiaActivity
import com.evsatia.client.presentation.video.submission.InterviewSubmissionActivity
import com.evsatia.client.util.KeyValueStore
import com.evsatia.client.util.getVideoFilePath
import com.evsatia.client.util.gone
import com.evsatia.client.util.show
import kotlinx.android.synthetic.main.activity_new_question_v2.*
import java.io.File

@Suppress("DEPRECATION")
@Instrumented
class VideoQuestionActivityV2 : EvsatiaActivity() {

    private var player: ExoPlayer? = null
    private var playWhenReady = true
    /**
     * Saved by releasePlayer and sought to in setUpPlayer, so a pause and resume continues from
     * the same spot.
     */
    private var playbackPosition: Long? = 0
    private var questionSetType: MediaType = MediaType.VIDEO
    private var questionData: Question? = null
    /**
     * Set once the sound dialog is built, so the dialog appears only on the first resume of this
     * activity instance.
     */
    private var dialogShown = false
    private var firstVideoQuestion = false
    private var countDownTimer: CountDownTimer? = null
    private var sessionStore: KeyValueStore? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_question_v2)
        configureStatusBar()
        initPreferences()
        loadUser()
        readIntentExtras()
        // Keeps the player's frame at 16:9. Tapping it toggles play and pause based on the stored
        // playWhenReady flag.
        aspectRatioFrameLayout.setAspectRatio(16f / 9f)
        aspectRatioFrameLayout.setOnClickListener {
            if (playWhenReady) {
                pauseVideo()
                videoClick.gone()
            } else {
                playVideo()
                videoClick.show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        videoClick.show()
        // Frees the player while the screen is hidden; onResume rebuilds it through routeOnResume.
        releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        Log.d("LOGGING", "On resume")
        routeOnResume()
    }

    private fun readIntentExtras() {
        questionData = intent.getSerializableExtra("questionData") as Question
        firstVideoQuestion = intent.getBooleanExtra("isFirstVideoQuestion", false)
        // questionSetType arrives as a Parcelable and is passed to the next screens the same way.
        questionSetType = intent.getParcelableExtra("questionSetType")

    }

    private fun loadUser() {
        val serializedUser = sessionStore?.getString("session:currentUser")
        if (serializedUser != null) {
            val user = Gson().fromJson(serializedUser, UserProfile::class.java)
        }
    }

    private fun initPreferences() {
        sessionStore = BaseApplication.buildInjector().keyValueStore()
        getSharedPreferences("videoResponseFilePrefs", Context.MODE_PRIVATE)
    }

    private fun configureStatusBar() {
        this.window.apply {
            this.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.statusBarColor = ContextCompat.getColor(this@VideoQuestionActivityV2, R.color.statusBarBackground)
            }
        }
    }

    private fun routeOnResume() {
        // If a video file already exists at this question's path and the question is not practice,
        // playback is skipped and submission opens instead.
        if (hasVideoFile(questionData) && questionData?.isPractice == false) {
            openInterviewSubmission()
        } else if (firstVideoQuestion && !dialogShown) {
            showSoundDialog()
        } else {
            setUpPlayer()
        }
    }

    /**
     * Checks the path built by getVideoFilePath for this question; returns false when the question
     * is null.
     */
    private fun hasVideoFile(question: Question?): Boolean {
        return question?.let {
            val videoFile = File(getVideoFilePath(this, it))

            return videoFile.exists()
        } ?: return false
    }

    private fun showSoundDialog() {
        MaterialDialog.Builder(this).apply {
            content("This question contains a video - make sure your sound is on!")
            positiveText(R.string.ok)
            onPositive(MaterialDialog.SingleButtonCallback { dialog, _ ->
                if (dialog.isShowing) dialog.dismiss()
                setUpPlayer()
            })
            show()
            // Set right after show, so any later resume builds the player instead of showing a
            // second dialog.
            dialogShown = true
        }
    }

    private fun pauseVideo() {
        // Only the play flag changes; the player keeps its position, and the stored copy decides
        // what the next tap does.
        player?.playWhenReady = false
        playWhenReady = false
        player?.playbackState
        videoClick.gone()
    }

    private fun playVideo() {
        player?.playWhenReady = true
        playWhenReady = true
        player?.playbackState
        videoClick.show()
    }

    private fun cancelTimer() {
        if (this.countDownTimer != null) {
            cancelTimer()
        }
    }

    private fun openNewQuestion() {
        // Passes the same question and set type on. finish then removes this screen, so back does
        // not return to the ended video.
        val intent = Intent(this, NewQuestionActivityV2::class.java).apply {
            putExtra("questionData", questionData)
            putExtra("questionSetType", questionSetType as Parcelable)
        }
        startActivity(intent)
        finish()
    }

    private fun openInterviewSubmission() {
        cancelTimer()
        val intent = Intent(this, InterviewSubmissionActivity::class.java).apply {
            putExtra("questionData", questionData)
            putExtra("questionSetType", questionSetType as Parcelable)
            putExtra("isRecordingSecondTime", true)
            putExtra("showCam", true)
            putExtra("showTimer", true)
        }
        startActivity(intent)
    }

    private fun setUpPlayer() {
        Log.d("LOGGING", "Initialize player")
        val videoUrl = questionData?.questionVideo
        // Builds a new player on every call, because releasePlayer sets the field to null on
        // pause.
        player = ExoPlayer.Builder(video.context).build()

        val dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent("exoplayer-codelab")

        // This is the MediaSource representing the media to be played.
        val videoSource =
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))
        video.player = player
        player?.prepare(videoSource)
        // Restores the play flag and position saved by releasePlayer; on first launch these are
        // play and 0.
        player?.playWhenReady = playWhenReady
        val playPosition = playbackPosition
        if (playPosition != null) {
            player?.seekTo(playPosition)
        }
        player?.addListener(object : Player.Listener {

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // 4 is the ended playback state
                if (playbackState == 4) {
                    // When the video reaches its end, opens the question screen and finishes this
                    // one.
                    openNewQuestion()
                }
            }
        })
        // Hides the loading indicator as soon as the player is set up, not when the first frame is
        // ready.
        progress.gone()
    }

    private fun releasePlayer() {
        player?.let {
            // Both values are read before release so that setUpPlayer can restore them.
            playbackPosition = it.currentPosition
            playWhenReady = it.playWhenReady
            it.release()
        }
        player = null
    }
}
