/*
 * Records up to a minute of microphone audio to a file and stores its path in the view model. The
 * submit button toggles. The first tap checks permission, then starts recording and a 60-second
 * countdown timer. A second tap, or the timer's finish, stops the recorder, passes the path to
 * setSelectedDevice and goes forward. One MediaRecorder is created lazily, reset after each stop
 * and released in onPause, which also cancels the timer and clears the recording flag. If
 * recording can't start, a toast is shown and the flow goes back.
 */
package com.evsatia.client.view.deviceChecks.audio

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.evsatia.client.R
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.util.hasAudioPermission
import com.evsatia.client.util.requestAudioPermission
import com.evsatia.client.view.deviceChecks.DeviceCheckType
import com.evsatia.client.view.deviceChecks.DeviceChecksFragment
import com.evsatia.client.viewModel.deviceChecks.AudioCheckViewModel
import java.io.File
import java.io.IOException
import javax.inject.Inject

class AudioCheckRecordFragment : DeviceChecksFragment() {


    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory

    lateinit var viewModel: AudioCheckViewModel

    /**
     * Set once startRecording commits to recording and cleared only in onPause; the submit button
     * reads it to choose between starting and stopping.
     */
    private var recording: Boolean = false
    private var recorder: MediaRecorder? = null
    /**
     * Built once by buildOutputPath and then reused, so every recording writes to the same file.
     */
    private var outputPath: String? = null
    private var recordTimer: CountDownTimer? = null

    companion object

    /**
     * Any AudioManager mode other than MODE_NORMAL, such as during a call, counts as the
     * microphone being busy.
     */
    private fun isMicrophoneAvailable(): Boolean {
        if (context == null) return false
        return (context!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            .mode == AudioManager.MODE_NORMAL
    }

    private fun prepareRecorder() {
        if (activity == null) return

        if (outputPath.isNullOrEmpty()) {
            outputPath = buildOutputPath(activity)
        }

        // MediaRecorder needs this order: source, then output format, then file and encoder
        // settings, and prepare last. prepare throws IOException when the output file can't be
        // opened.
        recorder?.let {
            it.setAudioSource(MediaRecorder.AudioSource.MIC)
            it.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            it.setOutputFile(outputPath)
            it.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            it.setAudioEncodingBitRate(705600)
            it.setAudioSamplingRate(44100)
            it.prepare()
        }

    }

    private fun startRecordingIfPermitted() {
        if (context == null) return

        if (!context!!.hasAudioPermission()) {
            requestAudioPermission()
        } else {
            startRecording()
        }
    }

    private fun startRecording() {
        if (context == null) return

        if (isMicrophoneAvailable()) {
            if (recorder == null) {
                recorder = MediaRecorder()
            }
            startTimer()
            view?.findViewById<Button>(R.id.submit)?.let {
                it.text = "Submit Recording"
            }

            recording = true
            // prepare can throw IOException, and start throws IllegalStateException, a
            // RuntimeException, from a bad state. Either way the user sees a toast and is sent
            // back.
            try {
                prepareRecorder()
                recorder?.start()
            } catch (e: IOException) {
                Toast.makeText(context, "Failed to record audio", Toast.LENGTH_LONG).show()
                goBack("AudioCheckRecordFragment")
            } catch (e: RuntimeException) {
                Toast.makeText(context, "Failed to record audio", Toast.LENGTH_LONG).show()
                goBack("AudioCheckRecordFragment")
            }
        } else {
            Toast.makeText(
                context,
                "Failed to record audio, microphone is being used by another application",
                Toast.LENGTH_LONG
            ).show()
            goBack("AudioCheckRecordFragment")
        }
    }

    private fun startTimer() {

        var secondsPassed = 0
        view?.findViewById<ProgressBar>(R.id.progress)?.let {
            // The bar counts milliseconds, so its max is 60000 and each elapsed second adds 1000.
            it.max = 60 * 1000
        }


        recordTimer = object : CountDownTimer(60 * 1000L, 500) {
            override fun onFinish() {
                stopRecording()
                goForward("AudioCheckRecordFragment")
            }

            override fun onTick(millisUntilFinished: Long) {
                // With 45300 ms left, 45300 / 1000 is 45, so secondsPassed is 15, the bar reaches
                // 15000 and the counter reads 0:15; at 7 seconds the first branch pads the counter
                // to 0:07.
                secondsPassed = 60 - (millisUntilFinished / 1000).toInt()
                view?.findViewById<ProgressBar>(R.id.progress)?.let {
                    it.progress = secondsPassed * 1000
                }
                view?.findViewById<TextView>(R.id.counter)?.let {
                    if (secondsPassed < 10) {
                        it.text = "0:0$secondsPassed"
                    } else {
                        it.text = "0:$secondsPassed"
                    }
                }
            }
        }
        recordTimer?.start()
    }


    /**
     * stop finalises the file, and reset then returns the recorder to its initial state so
     * prepareRecorder can configure it again.
     */
    private fun stopRecording() {
        recorder?.let {
            try {
                it.stop()
            } catch (e: RuntimeException) {
                // stop() throws when no audio data was received yet.
            }
            it.reset()
        }
        viewModel.setSelectedDevice(outputPath)
    }


    /**
     * Puts the file in the app's external files directory. When there is no context or that
     * directory is unavailable, it falls back to the bare name audio-check.mp4.
     */
    private fun buildOutputPath(context: Context?): String {
        var directory: File? = null

        if (context != null) {
            directory = context.getExternalFilesDir(null)
        }

        if (directory != null) {
            return directory.absolutePath + "/audio-check." + "mp4"
        }

        return "audio-check.mp4"
    }


    override fun getCheckType(): DeviceCheckType {
        return DeviceCheckType.NONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelProviderFactory).get(AudioCheckViewModel::class.java)
    }

    override fun isCheckRequired(): Boolean {
        return false
    }

    override fun getFragmentTag(): String {
        return "AudioCheckRecordFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.audio_check_record, container, false)
    }

    /**
     * Releasing frees the microphone while paused, and clearing recorder makes startRecording
     * build a new one. Cancelling the timer keeps onFinish from stopping and advancing in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        recorder?.release()
        recorder = null
        recording = false
        recordTimer?.cancel()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 1234) {
            if (permissions.isEmpty() || grantResults.isEmpty()) return

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //User said yes we can record!
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first tap starts recording after the permission check; a tap while recording stops
        // early and advances.
        view.findViewById<Button>(R.id.submit).setOnClickListener {
            if (!recording) {
                startRecordingIfPermitted()
            } else {
                stopRecording()
                goForward("AudioCheckRecordFragment")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
