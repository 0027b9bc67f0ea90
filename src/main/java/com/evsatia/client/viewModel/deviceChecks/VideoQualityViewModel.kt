/*
 * Drives the video-quality check screen: it publishes instruction, button, practice and completion
 * text plus a continue flag as read-only LiveData, and writes the check result into the shared
 * QuestionState status. updateTestState chooses texts from the question set's resolution settings
 * and resets the status to UNCHECKED, evaluateResolution then records PASS or FAIL from a measured
 * height, and markSkipped records SKIP. Every method that reads questionSet asserts it non-null,
 * so it must be set before they run.
 */
package com.evsatia.client.viewModel.deviceChecks

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.evsatia.client.quiz.QuestionState
import com.evsatia.client.quiz.status.CheckStatus
import javax.inject.Inject

class VideoQualityViewModel @Inject constructor(
    private val videoModel: QuestionState
) : ViewModel() {

    private val instructionText = MutableLiveData<String>()

    private val buttonText = MutableLiveData<String>()

    private val practiceButtonText = MutableLiveData<String>()

    private val completionMessage = MutableLiveData<String>()

    private val continueEnabled = MutableLiveData<Boolean>()

    /**
     * Read fresh on each access rather than cached, so a change to the question set applies to the
     * next evaluation.
     */
    private val isResolutionTestRequired: Boolean
        get() = videoModel.questionSet!!.resolution.isTestRequired()

    /**
     * Fails only when the test is required and the height is under 480: 360 with the test required
     * gives FAIL, 720 gives PASS, and any height passes when the test is not required.
     */
    fun evaluateResolution(height: Int) {
        val status =
            if (isResolutionTestRequired && height < 480) CheckStatus.FAIL else CheckStatus.PASS
        videoModel.status = status
    }

    fun getContinueEnabled(): LiveData<Boolean> {
        return continueEnabled
    }

    fun getButtonText(): LiveData<String> {
        return buttonText
    }

    fun getPracticeButtonText(): LiveData<String> {
        return practiceButtonText
    }

    fun getCompletionMessage(): LiveData<String> {
        return completionMessage
    }

    fun getInstructionText(): LiveData<String> {
        return instructionText
    }

    /**
     * LiveData.setValue must run on the main thread, so this is meant to be called from UI code.
     */
    fun updateTestState() {
        if (videoModel.questionSet!!.resolution.isEnabledOn) {
            instructionText.setValue("When you’re ready, press “Test Video Quality” to test your video quality.")
            buttonText.setValue("Test Video Quality")
            // With the resolution check on, continuing without testing is allowed only when the
            // check is not marked required.
            continueEnabled.setValue(!videoModel.questionSet!!.resolution.isRequiredOn)
        } else {
            continueEnabled.setValue(false)
            buttonText.setValue("Continue")
            instructionText.setValue("When you’re ready, press “Continue” to test your video.")
        }
        // Runs in both branches so that any earlier PASS, FAIL or SKIP is discarded whenever the
        // screen is reset.
        markUnchecked()
    }

    fun showPracticeState() {
        practiceButtonText.setValue("Practice Interview")
        completionMessage.setValue(
            "All required tests are complete! Click Practice Interview to get comfortable before the real interview."
        )
    }

    fun markUnchecked() {
        videoModel.status = CheckStatus.UNCHECKED
    }

    fun markSkipped() {
        videoModel.status = CheckStatus.SKIP
    }

}
