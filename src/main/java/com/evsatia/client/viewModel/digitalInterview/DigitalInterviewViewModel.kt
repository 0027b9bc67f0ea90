/*
 * Loads a user question set for a game id and publishes it as a Resource that moves from LOADING
 * to SUCCESS or ERROR, which observers read through questionSetLiveData.
 */
package com.evsatia.client.viewModel.digitalInterview

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.evsatia.client.core.model.VideoUploadManager
import com.evsatia.client.model.video.UserQuestionSet
import com.evsatia.client.util.Resource
import com.evsatia.client.util.ResultStatus
import javax.inject.Inject

class DigitalInterviewViewModel @Inject constructor(
    private val videoManager: VideoUploadManager
) : ViewModel() {
    private val questionSetState = MutableLiveData<Resource<UserQuestionSet>>()

    val questionSetLiveData: LiveData<Resource<UserQuestionSet>>
        get() = questionSetState

    /**
     * A null gameId posts nothing, so observers keep whatever value they last saw.
     */
    fun loadQuestionSet(gameId: String?) {
        if (gameId != null) {
            questionSetState.setValue(Resource(ResultStatus.LOADING))
            // The map callback carries the whole outcome; subscribe() only starts the chain, and
            // its result is not kept.
            videoManager.getUserQuestionSetObj(gameId).map { result ->
                if (!result.hasError()) {
                    questionSetState.setValue(
                        Resource(ResultStatus.SUCCESS, result.value)
                    )
                } else {
                    // The error message is passed through unchanged, and error is asserted
                    // non-null whenever hasError() is true.
                    questionSetState.setValue(
                        Resource(ResultStatus.ERROR, message = result.error!!.message)
                    )
                }
            }.subscribe()
        }
    }
}
