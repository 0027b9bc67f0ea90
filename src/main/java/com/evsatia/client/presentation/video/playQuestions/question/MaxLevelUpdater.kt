/*
 * Applies AudioLevelTimer's tick rule to a given level: a new peak above 20 becomes maxLevel and
 * the bar's max, otherwise the max resets to 100. Each level is stored as currentLevel.
 */
package com.evsatia.client.presentation.video.playQuestions.question

import android.widget.ProgressBar
import com.evsatia.client.R

class MaxLevelUpdater(private val activity: RecordAnswerActivity) : (Int) -> Unit {
    override fun invoke(level: Int) {
        if (activity.maxLevel < level && level > 20) {
            activity.maxLevel = level
            activity.findViewById<ProgressBar>(R.id.audioLevel).max = level
        } else {
            activity.findViewById<ProgressBar>(R.id.audioLevel).max = 100
        }
        activity.currentLevel = level
    }
}
