/*
 * Progress callback that ignores every value it receives.
 */
package com.evsatia.client.presentation.video.playQuestions.question

object NoOpProgressListener : (Int) -> Unit {
    override fun invoke(progress: Int) {
    }
}
