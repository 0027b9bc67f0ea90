package com.evsatia.client.presentation.video.playQuestions.question

import android.widget.ProgressBar
import com.evsatia.client.R

class MaxLevelUpdater(private val activity: RecordAnswerActivity) : (Int) -> Unit {
    override fun invoke(level: Int) {
        val currentLevel = level
        // This follows the same peak rule as AudioLevelTimer.onTick, but for levels pushed in. It
        // sets the bar maximum but not its progress.
        if (activity._get_maxLevel() < currentLevel && currentLevel > 20) {
            activity._set_maxLevel(currentLevel)
            activity.findViewById<ProgressBar>(R.id.audioLevel).max = currentLevel
        } else {
            activity.findViewById<ProgressBar>(R.id.audioLevel).max = 100
        }
        activity._set_currentLevel(currentLevel)
    }
}
