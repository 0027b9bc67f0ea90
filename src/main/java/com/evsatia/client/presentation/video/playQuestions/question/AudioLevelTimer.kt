/*
 * On each countdown tick, reads the recording amplitude and drives the activity's audioLevel
 * progress bar. The source is the activity's MediaRecorder or its AudioRecorderHelper, chosen by
 * usingAudioHelper. Each tick also stores currentLevel and a running maxLevel on the activity.
 */
package com.evsatia.client.presentation.video.playQuestions.question

import android.os.CountDownTimer
import android.widget.ProgressBar
import com.evsatia.client.R

class AudioLevelTimer(
    private val activity: RecordAnswerActivity,
    length: Long,
    timeAdded: Long
) : CountDownTimer(length, timeAdded) {
    override fun onFinish() {
        val currentLevel = when (activity.usingAudioHelper) {
            true -> activity.mediaRecorder?.maxAmplitude?.toDouble()?.div(100) ?: 0
            false -> (activity.audioRecorderHelper.getAmplitude() / 100)
        }.toInt()
        activity.findViewById<ProgressBar>(R.id.audioLevel)?.progress = currentLevel.toInt()
    }

    override fun onTick(millisUntilFinished: Long) {
        // The raw amplitude is divided by 100, so a peak of 3200 shows as 32.
        val currentLevel = when (activity.usingAudioHelper) {
            true -> activity.mediaRecorder?.maxAmplitude?.toDouble()?.div(100) ?: 0
            false -> (activity.audioRecorderHelper.getAmplitude() / 100)
        }.toInt()
        // A new peak above 20 becomes the bar's max, so the bar reads full. Any other level resets
        // the max to 100.
        if (activity.maxLevel < currentLevel && currentLevel > 20) {
            activity.maxLevel = currentLevel
            activity.findViewById<ProgressBar>(R.id.audioLevel).max = currentLevel
        } else {
            activity.findViewById<ProgressBar>(R.id.audioLevel).max = 100
        }
        activity.findViewById<ProgressBar>(R.id.audioLevel)?.progress = currentLevel.toInt()
        activity.currentLevel = currentLevel
    }
}
