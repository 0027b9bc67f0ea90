/*
 * Records microphone audio as AAC into a fixed file in the app cache and reports the recorder's
 * peak amplitude for level meters. getAmplitude returns 0.0 until startRecording has created a
 * recorder. stopRecording deletes the file and releases the recorder, so the next start builds a
 * new one.
 */
package com.evsatia.client.presentation.video.cameraHelperClasses

import android.content.Context
import android.media.MediaRecorder
import java.io.File

class AudioRecorderHelper {
    private var recorder: MediaRecorder? = null

    fun getAmplitude(): Double {
        // MediaRecorder.maxAmplitude gives the peak since the previous call, so each poll resets
        // it.
        return recorder?.maxAmplitude?.toDouble() ?: 0.0
    }

    fun stopRecording(context: Context?) {
        if (context != null) {
            val path = "${context.cacheDir.path}/file" + ".3gp"
            if (File(path).exists()) {
                File(path).delete()
            }
            try {
                recorder?.stop()
            } catch (e: RuntimeException) {
                // stop throws when no audio data was captured yet; the recorder is still released below.
            }
            recorder?.release()
            recorder = null
        }
    }

    fun startRecording(context: Context?) {
        if (context != null) {
            val path = "${context.cacheDir.path}/file" + ".3gp"
            if (recorder == null) {
                recorder = MediaRecorder()
            }
            recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder?.setOutputFile(path)
            recorder?.prepare()
            recorder?.start()
        }
    }
}
