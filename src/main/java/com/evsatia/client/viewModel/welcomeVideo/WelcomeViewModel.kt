/*
 * Two LiveData fields carry the screen's state to observers. init starts play(), which fills data
 * and status from the profile fetch, and each field is exposed read-only through two getters with
 * different names. parentViewModel is set from outside after construction and is read only when
 * the continue request succeeds. If it was never set, the server is still told the screen was
 * seen, but the flow does not move.
 */
package com.evsatia.client.viewModel.welcomeVideo

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.evsatia.client.auth.SessionManager
import com.evsatia.client.core.model.FeatureFlags
import com.evsatia.client.presentation.onboarding.flow.OnboardingFlowViewModel
import com.evsatia.client.support.api.ApiManager
import com.evsatia.client.util.RxUtils
import com.evsatia.client.view.navigation.VideoState
import javax.inject.Inject

/**
 * Welcome video screen: loads the feature flags that carry the branding (the welcome video URL)
 * and reports the load as SUCCESS or ERROR. The binding's retry button loads them again.
 * Continue tells the server the screen was seen, then moves the onboarding flow on.
 */
class WelcomeViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    private val api: ApiManager
) : ViewModel() {

    private val data = MutableLiveData<FeatureFlags>()
    private val status = MutableLiveData<VideoState>()
    private var parentViewModel: OnboardingFlowViewModel? = null

    init {
        // Starting here means a load is already under way before any observer attaches; LiveData
        // delivers the last posted value to observers that attach later.
        play()
    }

    fun getData(): LiveData<FeatureFlags> = data

    fun getStatus(): LiveData<VideoState> = status

    fun featureFlags(): LiveData<FeatureFlags> = data

    fun videoState(): LiveData<VideoState> = status

    fun setParentViewModel(parentViewModel: OnboardingFlowViewModel?) {
        this.parentViewModel = parentViewModel
    }

    fun play() {
        sessionManager.fetchProfile()
            .map { result ->
                if (result.hasError()) {
                    status.postValue(VideoState.ERROR)
                } else {
                    // postValue lets the stream publish from whatever thread it emits on. Because
                    // data is posted before status, the flags are already set by the time SUCCESS
                    // reaches the main thread.
                    data.postValue(result.value)
                    status.postValue(VideoState.SUCCESS)
                }
            }
            .subscribe()
    }

    fun onContinueClicked() {
        // On a failed request the flow stays on this screen.
        RxUtils.fromRetrofitResult(api.getEvsatiaApi().markWelcomeScreenSeen(mapOf("did_see_welcome_screen" to true)))
            .map { if (!it.hasError()) parentViewModel?.advance() }
            .subscribe()
    }
}
