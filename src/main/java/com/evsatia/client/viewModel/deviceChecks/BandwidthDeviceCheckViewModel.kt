package com.evsatia.client.viewModel.deviceChecks

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.evsatia.client.quiz.status.SessionState
import javax.inject.Inject

/**
 * View model for bandwidth device check activity
 *
 * @param bandwidthDeviceCheckModel model of the bandwidth device check
 */
class BandwidthDeviceCheckViewModel @Inject constructor(bandwidthDeviceCheckModel: SessionState): ViewModel() {

    /*
     * LiveData emits a notification whenever there is a change in the states.
     */
    private var videoPassed = MutableLiveData<Boolean>()
    private var audioPassed = MutableLiveData<Boolean>()
    private var bandwidthPassed = MutableLiveData<Boolean>()

    val bandwidthPassedState: LiveData<Boolean>
        get() = bandwidthPassed

    val videoPassedState: LiveData<Boolean>
        get() = videoPassed

    val audioPassedState: LiveData<Boolean>
        get() = audioPassed

    init {
        // Seeded from isInternetRequired, not from a test result.
        bandwidthPassed.value = bandwidthDeviceCheckModel.isInternetRequired()
    }

    /**
     * Video and audio hold no value until these setters run, and they only ever set true.
     */
    fun setVideoPassed() {
        videoPassed.value = true
    }

    fun setAudioPassed() {
        audioPassed.value = true
    }
}
