/*
 * On each tick, shows AudioRecorderHelper's amplitude divided by 100 on the audioLevel bar. When
 * the countdown ends, it starts whatever timer the activity holds in its timer field.
 */
package com.evsatia.client.presentation.video.playQuestions.question

import android.os.CountDownTimer
import android.widget.ProgressBar
import com.evsatia.client.R

class ProgressTimer(
    private val activity: NewQuestionActivityV2,
    length: Long,
    timeAdded: Long
) : CountDownTimer(length, timeAdded) {
    override fun onFinish() {
        activity.timer?.start()
    }

    override fun onTick(millisUntilFinished: Long) {
        val currentLevel = activity.audioRecorderHelper.getAmplitude() / 100
        activity.findViewById<ProgressBar>(R.id.audioLevel)?.progress = currentLevel.toInt()
    }
}
