package com.evsatia.client.presentation.video.playQuestions.question

import android.widget.ProgressBar
import com.evsatia.client.R

class MaxLevelUpdater(private val activity: RecordAnswerActivity) : (Int) -> Unit {
    override fun invoke(level: Int) {
        val currentLevel = level
        // This follows the same peak rule as AudioLevelTimer.onTick, but for levels pushed in. It
        // sets the bar maximum but not its progress.
        if (activity.maxLevel < currentLevel && currentLevel > 20) {
            activity.maxLevel = currentLevel
            activity.findViewById<ProgressBar>(R.id.audioLevel).max = currentLevel
        } else {
            activity.findViewById<ProgressBar>(R.id.audioLevel).max = 100
        }
        activity.currentLevel = currentLevel
    }
}
