/*
 * Runs the audio device check: it uploads a recording, grades the returned signal-to-noise ratio
 * and exposes result and next-step texts for the screen. All state shared across calls lives in
 * the injected VideoQuestionState. analyzeSnr writes its status and completed flag, showResults
 * and canProceed read them, and resetTest resets them. The expected order is uploadRecording, then
 * showResults or updateNextStep once audioPassed fires. retry or resetTest starts over, and
 * skipTest marks the check skipped.
 */
package com.evsatia.client.viewModel.deviceChecks

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.google.gson.Gson
import com.evsatia.client.R
import com.evsatia.client.app.BaseApplication
import com.evsatia.client.auth.SessionApi
import com.evsatia.client.core.model.UserProfile
import com.evsatia.client.model.video.MediaType as QuestionType
import com.evsatia.client.skills.SnrResponse
import com.evsatia.client.quiz.VideoQuestionState
import com.evsatia.client.quiz.status.CheckStatus
import com.evsatia.client.util.Result
import com.evsatia.client.util.RxUtils
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File
import javax.inject.Inject

class AudioCheckViewModel @Inject constructor(private val audioModel: VideoQuestionState, private val audioApi: SessionApi) : ViewModel() {
    /**
     * Set to true whenever an upload finishes, failed or not, so it signals completion rather than
     * a passing result.
     */
    private val audioPassed = MutableLiveData<Boolean>()
    private val resultTitle = MutableLiveData<String>()
    private val resultMessage = MutableLiveData<String>()
    private val iconResId = MutableLiveData<Int>()
    private val actionLabel = MutableLiveData<String>()
    private val nextStepText = MutableLiveData<String>()
    private val tipsText = MutableLiveData<String>()

    /**
     * Reads the sessionToken field of the shared model, which setSelectedDevice writes.
     */
    fun getSelectedDevice() = audioModel.sessionToken
    fun getResultTitle(): LiveData<String> = resultTitle
    fun getResultMessage(): LiveData<String> = resultMessage
    fun getAudioPassed(): LiveData<Boolean> = audioPassed
    fun getIconResId(): LiveData<Int> = iconResId
    fun getTipsText(): LiveData<String> = tipsText
    fun getActionLabel(): LiveData<String> = actionLabel
    fun getNextStepText(): LiveData<String> = nextStepText

    fun retry() {
        resetTest()
    }

    fun showResults() {
        // Only FAIL shows the error icon; PASS, WARNING, SKIP and UNCHECKED all show the check
        // mark.
        iconResId.setValue(if (audioModel.status == CheckStatus.FAIL) R.drawable.ic_error else R.drawable.ic_check_mark)
        // completed becomes true only when analyzeSnr sees an SNR strictly between 0 and 15, so
        // this text appears for a weak but measurable signal while noise checks are enabled.
        if (audioModel.questionSet.backgroundNoise.isEnabledOn && audioModel.completed) {
            resultTitle.setValue("Your audio quality is lower than our minimum requirements for volume and background noise.")
            resultMessage.setValue("For the best interview experience, listen to your recording as you read the tips below, then test again.")
            tipsText.setValue(" \u2022 Move closer to the microphone so that your voice and words are being picked up\n" +
                    " \u2022 Ensure you are in a quiet environment with little to no background noise\n" +
                    " \u2022 Turn off or remove any sources of sound that can disrupt your interview (electronic devices such as smartphones, TV, music; any background conversations, traffic, etc)")
        } else {
            resultTitle.setValue("Your audio quality did not meet our minimum requirements for volume and background noise.")
            resultMessage.setValue("Please listen to your recording as you read the tips below, then test again.")
            tipsText.setValue(" \u2022 Check your sound input settings to ensure your voice is heard")
        }
    }

    fun updateNextStep() {
        // Video questions still have a further test ahead; every other type ends the checks here.
        when (audioModel.questionType) {
            QuestionType.VIDEO -> {
                actionLabel.setValue("Next Test")
                nextStepText.setValue("Your audio quality meets our minimum requirements.")
            }
            else -> {
                actionLabel.setValue("Practice Interview")
                nextStepText.setValue("All required tests are complete! Click Practice Interview to get comfortable before the real interview.")
            }
        }
    }

    fun resetTest() {
        // Clearing completed as well as status keeps showResults from reusing the low-SNR text of
        // an earlier attempt.
        audioModel.completed = false
        audioModel.status = CheckStatus.UNCHECKED
    }

    fun skipTest() {
        audioModel.status = CheckStatus.SKIP
    }

    /**
     * When the sound test is required, only PASS or WARNING satisfies this.
     */
    fun canProceed() = !audioModel.questionSet.sound.isTestRequired() || audioModel.status == CheckStatus.PASS || audioModel.status == CheckStatus.WARNING
    fun setSelectedDevice(selectedDevice: String?) {
        audioModel.sessionToken = selectedDevice
    }

    fun uploadRecording(file: File) {
        // Nothing is uploaded while lastAnswer is null; when present, it is sent as the question
        // set id.
        audioModel.lastAnswer?.let {lastAnswer ->
            val videoFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            val videoRequestBody = MultipartBody.Part.createFormData("audio_file", file.name, videoFile)
            val keyValueStore = BaseApplication.component.keyValueStore()
            // The user id comes from the current user JSON kept in the key-value store, which is
            // parsed with Gson on each upload.
            val userProfile = Gson().fromJson(keyValueStore.getString("session:currentUser"), UserProfile::class.java)
            val requestUserId = RequestBody.create(MediaType.parse("multipart/form-data"), userProfile.id.toString())
            val requestUserQuestionSetId = RequestBody.create(MediaType.parse("multipart/form-data"), lastAnswer)
            sendAudioRequest(videoRequestBody, requestUserId, requestUserQuestionSetId).map {
                // A failed request marks FAIL directly; only a successful response is graded by
                // its SNR.
                if (it.hasError()) {
                    audioModel.status = CheckStatus.FAIL
                } else {
                    analyzeSnr(it.value)
                }
                audioPassed.setValue(true)
            }.subscribe()
        }
    }

    private fun sendAudioRequest(videoPart: MultipartBody.Part, requestUserId: RequestBody, requestUserQuestionSetId: RequestBody) : Observable<Result<SnrResponse>> {
        val s3Key = audioModel.deviceChecksUserConfig.getAudibilityTestsUrl()
        // Posts to the host and tests URL from the device checks config, then passes the result
        // through ResponseUnwrapper.
        return RxUtils.fromRetrofitResult(audioApi.postAnswers(audioModel.deviceChecksUserConfig.apiHost, s3Key, requestUserId, requestUserQuestionSetId, videoPart)).map(ResponseUnwrapper)
    }

    // A value of exactly 15 leaves the status unchanged when background noise checks are enabled.
    private fun analyzeSnr(snr: SnrResponse) {
        // A missing SNR becomes -1.0 and so takes the at-or-below-zero path, which gives FAIL in
        // every branch.
        val snrValue = snr.snr ?: -1.0
        if (audioModel.questionSet.backgroundNoise.isEnabledOn) {
            if (audioModel.questionSet.backgroundNoise.isRequiredOn) {
                // With noise checks required, SNR 10 fails and sets completed, SNR 0 fails without
                // setting it, and SNR 20 passes.
                if (snrValue > 0.0 && snrValue < 15) {
                    audioModel.completed = true
                    audioModel.status = CheckStatus.FAIL
                } else if (snrValue <= 0.0) {
                    audioModel.status = CheckStatus.FAIL
                } else if (snrValue > 15) {
                    audioModel.status = CheckStatus.PASS
                }
            } else {
                // With noise optional, SNR 10 gives WARNING, which is a status canProceed
                // accepts.
                if (snrValue > 0.0 && snrValue < 15) {
                    audioModel.completed = true
                    audioModel.status = CheckStatus.WARNING
                } else if (snrValue > 15) {
                    audioModel.status = CheckStatus.PASS
                } else if (snrValue <= 0.0) {
                    audioModel.status = CheckStatus.FAIL
                }
            }
        } else if (snrValue > 15) {
            // Without noise checks only an SNR above 15 passes, so exactly 15 fails here.
            audioModel.status = CheckStatus.PASS
        } else {
            audioModel.status = CheckStatus.FAIL
        }
    }

    /**
     * Prints an error's stack trace, then wraps either the error or the value in a fresh Result.
     */
    private object ResponseUnwrapper : Function<Result<SnrResponse>, Result<SnrResponse>> {
        override fun apply(t: Result<SnrResponse>): Result<SnrResponse> {
            return if (t.hasError()) {
                t.error.printStackTrace()
                Result(t.error)
            } else {
                Result(t.value)
            }
        }
    }
}
