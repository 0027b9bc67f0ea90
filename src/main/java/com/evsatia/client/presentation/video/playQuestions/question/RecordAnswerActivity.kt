/*
 * On resume, an audio interview starts its MediaRecorder straight away, while a video interview
 * opens the camera and records only once onCameraOpened reports the camera ready. Either way,
 * startTimers then runs a countdown whose end calls stopRecording, the same method the record
 * button calls. The audio path moves on directly after stopping, while the video path waits for
 * onVideoTaken. The shared finished flag makes the first of goToNextScreen and goToRecordingError
 * the only one to act, so late callbacks, taps or timer ends after that start nothing.
 */
package com.evsatia.client.presentation.video.playQuestions.question

import android.content.Intent
import android.media.MediaRecorder
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Mode
import com.evsatia.client.R
import com.evsatia.client.model.video.MediaType
import com.evsatia.client.model.video.Question
import com.evsatia.client.presentation.EvsatiaActivity
import com.evsatia.client.presentation.video.cameraHelperClasses.AudioRecorderHelper
import com.evsatia.client.presentation.video.submission.InterviewSubmissionActivity
import com.evsatia.client.util.getVideoFilePath
import java.io.File

/**
 * Records the answer to one question into the question's video file, for at most the question's
 * maxMinutes. A video interview records through the camera, an audio interview through its own
 * MediaRecorder. When the recording ends, a practice answer goes to ReplayPracticeActivity and any
 * other to InterviewSubmissionActivity; a camera or recorder error goes to RecordingErrorActivity.
 */
class RecordAnswerActivity : EvsatiaActivity() {

    /** True when the answer is recorded by mediaRecorder (audio interview), so the level is read from it. */
    var usingAudioHelper = false
    var mediaRecorder: MediaRecorder? = null
    val audioRecorderHelper = AudioRecorderHelper()
    var maxLevel = 0
    var currentLevel = 0

    private var question: Question? = null
    private var questionSetType: MediaType = MediaType.VIDEO
    private var showCam = true
    private var showTimer = true
    private var isRecordingSecondTime = false
    private var videoFile: File? = null
    private var answerTimer: CountDownTimer? = null
    private var levelTimer: AudioLevelTimer? = null
    private var finished = false

    private lateinit var cameraView: CameraView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_answer)

        // The intent must carry questionData: a missing extra makes this non-null cast throw, and
        // the rest of the activity reads the question through it.
        question = intent.getSerializableExtra("questionData") as Question
        questionSetType = intent.getParcelableExtra<MediaType>("questionSetType") ?: MediaType.VIDEO
        showCam = intent.getBooleanExtra("showCam", true)
        showTimer = intent.getBooleanExtra("showTimer", true)
        isRecordingSecondTime = intent.getBooleanExtra("isRecordingSecondTime", false)
        // The audio recorder and the camera both write into this one file, and it is handed on as
        // videoResponse.
        videoFile = File(getVideoFilePath(this, question!!))
        usingAudioHelper = questionSetType == MediaType.AUDIO

        findViewById<TextView>(R.id.question_text_view).text = question?.text
        findViewById<View>(R.id.hideCamOverlay).visibility = if (showCam) View.INVISIBLE else View.VISIBLE
        findViewById<View>(R.id.progressBar).visibility = if (showTimer) View.VISIBLE else View.INVISIBLE
        findViewById<Button>(R.id.recordButton).setOnClickListener { stopRecording() }

        cameraView = findViewById(R.id.cameraView)
        cameraView.setMode(Mode.VIDEO)
        cameraView.addCameraListener(object : CameraListener() {
            override fun onCameraOpened(options: CameraOptions) {
                // The camera can be reopened after a pause, so these checks keep a reopen from
                // starting a second recording while one is running or after the screen has already
                // moved on. An audio interview never opens the camera in onResume, so its flag
                // only adds a guard here.
                if (!usingAudioHelper && !cameraView.isTakingVideo && !finished) {
                    cameraView.takeVideo(videoFile!!)
                    audioRecorderHelper.startRecording(this@RecordAnswerActivity)
                    startTimers()
                }
            }

            // Any camera failure ends the attempt; goToRecordingError cancels the timers and is
            // ignored once finished is set.
            override fun onCameraError(exception: CameraException) {
                goToRecordingError()
            }

            // For video, this is the only route to the next screen: stopRecording just asks the
            // camera to stop, and the screen moves on once the file is delivered here.
            override fun onVideoTaken(result: VideoResult) {
                goToNextScreen()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs after every pause, and startAudioRecording returns early while a
        // recorder exists, so the audio answer is not restarted.
        if (usingAudioHelper) {
            startAudioRecording()
        } else {
            cameraView.open()
        }
    }

    override fun onPause() {
        super.onPause()
        // The audio recorder goes on while paused, so its timers go on with it.
        if (!usingAudioHelper) {
            // Cancelling the timers here means that a resume reopens the camera and onCameraOpened
            // calls startTimers again, which begins a fresh countdown of the full length.
            cancelTimers()
            cameraView.close()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases whatever is still held when the activity goes away without having moved on;
        // each release call does nothing when its object is already null.
        cancelTimers()
        releaseMediaRecorder()
        audioRecorderHelper.stopRecording(this)
        cameraView.destroy()
    }

    private fun startAudioRecording() {
        // A second call while recording, or any call after the screen has moved on, must not
        // create another recorder over the same file.
        if (mediaRecorder != null || finished) return
        try {
            // MediaRecorder needs this order: source, format, encoder, output file, prepare,
            // start. An exception at any step, such as from prepare or start, drops the half-built
            // recorder and shows the error screen.
            mediaRecorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(videoFile!!.path)
                prepare()
                start()
            }
            startTimers()
        } catch (e: Exception) {
            releaseMediaRecorder()
            goToRecordingError()
        }
    }

    /** The answer timer fills the progress bar and stops the recording at maxMinutes. */
    private fun startTimers() {
        // A missing maxMinutes counts as 3.0. For example, maxMinutes 0.1 gives 0.1 × 60 × 1000 =
        // 6000 ms, and the default gives 180000 ms.
        val lengthMs = ((question?.maxMinutes ?: 3.0) * 60 * 1000).toLong()
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        // The bar counts whole seconds, so 6000 ms gives max 6. A tick every 500 ms with 3500 ms
        // left sets progress to (6000 − 3500) / 1000 = 2, because integer division drops the half
        // second.
        progressBar.max = (lengthMs / 1000).toInt()
        answerTimer = object : CountDownTimer(lengthMs, 500) {
            override fun onTick(millisUntilFinished: Long) {
                progressBar.progress = ((lengthMs - millisUntilFinished) / 1000).toInt()
            }

            override fun onFinish() {
                stopRecording()
            }
        }.start()
        // The level timer runs for the same length as the answer timer, at a 100 ms interval, and
        // is cancelled together with it.
        levelTimer = AudioLevelTimer(this, lengthMs, 100).also { it.start() }
    }

    private fun cancelTimers() {
        // The fields are nulled after cancelling, so a second call, from onPause, onDestroy or
        // stopRecording, is a no-op.
        answerTimer?.cancel()
        answerTimer = null
        levelTimer?.cancel()
        levelTimer = null
    }

    private fun stopRecording() {
        // The record button and the answer timer's onFinish can both arrive here, and only the
        // first one that comes before finished is set may stop the recording.
        if (finished) return
        cancelTimers()
        if (usingAudioHelper) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid data was recorded,
                // for example when it is stopped right after starting; that answer is then treated
                // as a failed recording.
                mediaRecorder?.stop()
            } catch (e: RuntimeException) {
                releaseMediaRecorder()
                goToRecordingError()
                return
            }
            releaseMediaRecorder()
            goToNextScreen()
        } else {
            // onVideoTaken moves on once the file is written.
            cameraView.stopVideo()
        }
    }

    private fun releaseMediaRecorder() {
        mediaRecorder?.release()
        mediaRecorder = null
    }

    private fun goToNextScreen() {
        // finished is set before the next activity starts, so a second call, for instance
        // onVideoTaken after an error, returns here.
        if (finished) return
        finished = true
        // A null question or a null isPractice is treated as a real answer and goes to
        // InterviewSubmissionActivity.
        val next = if (question?.isPractice == true) ReplayPracticeActivity::class.java else InterviewSubmissionActivity::class.java
        val intent = Intent(this, next).apply {
            putExtra("questionData", question)
            // The cast selects the Parcelable overload of putExtra, matching the
            // getParcelableExtra that reads questionSetType in onCreate.
            putExtra("questionSetType", questionSetType as Parcelable)
            putExtra("videoResponse", videoFile)
            putExtra("isRecordingSecondTime", isRecordingSecondTime)
            putExtra("showCam", showCam)
            putExtra("showTimer", showTimer)
        }
        startActivity(intent)
        finish()
    }

    private fun goToRecordingError() {
        if (finished) return
        finished = true
        // A camera or recorder error can arrive mid-countdown, and cancelling here stops the
        // progress ticks on this finishing screen.
        cancelTimers()
        val intent = Intent(this, RecordingErrorActivity::class.java).apply {
            putExtra("questionData", question)
            putExtra("questionSetType", questionSetType as Parcelable)
            putExtra("videoResponse", videoFile)
            putExtra("showCam", showCam)
            putExtra("showTimer", showTimer)
        }
        startActivity(intent)
        finish()
    }
}
