/*
 * Exposes two flags for a bandwidth check results screen. markCheckPassed sets one to true and
 * markResultReady sets the other to true, and neither flag is reset here. onRetry goes through
 * markResultReady, so observers see a retry exactly as they see a ready result.
 */
package com.evsatia.client.viewModel.deviceChecks

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.evsatia.client.quiz.status.LogoutApi
import com.evsatia.client.quiz.status.SessionState
import javax.inject.Inject

class BandwidthDeviceCheckResultsViewModel @Inject constructor(checkModel: SessionState, bandwidthApi: LogoutApi, deviceChecksActivityViewModel: DeviceChecksActivityViewModel) : ViewModel() {
    private val checkPassed = MutableLiveData<Boolean>()
    private val checkResult = MutableLiveData<Boolean>()

    fun markCheckPassed() {
        checkPassed.setValue(true)
    }

    fun markResultReady() {
        checkResult.setValue(true)
    }

    fun getCheckPassed(): LiveData<Boolean> = checkPassed
    fun getCheckResult(): LiveData<Boolean> = checkResult

    fun onRetry() {
        markResultReady()
    }
}
