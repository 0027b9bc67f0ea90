/*
 * Holds the accessibility onboarding screen's choices and turns button clicks into screen events.
 * Four boolean holders track the options. Captions, magnifier and voice-over form one group, and
 * "other assistance" excludes them. onOptionSelected and clearSelections each switch off the
 * opposite side, posting an errorMessage when that side was on. Continue either posts
 * SELECT_ACCESSIBILITY_ERROR when nothing is chosen or sends the settings through SessionManager,
 * moving screenState to LOADING and then to ERROR or advancing the onboarding flow.
 */
package com.evsatia.client.viewModel.accessibilityScreen

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.evsatia.client.R
import com.evsatia.client.auth.SessionManager
import com.evsatia.client.core.model.AccessibilitySettings
import com.evsatia.client.presentation.onboarding.flow.OnboardingFlowViewModel
import com.evsatia.client.util.LanguageHelper
import com.evsatia.client.util.Resource
import com.evsatia.client.util.ResultStatus
import javax.inject.Inject

class AccessibilityViewModel @Inject constructor(private val sessionManager: SessionManager) : ViewModel() {
    /**
     * Stays null until setOnboardingFlowViewModel is called; while it is null, a successful submit
     * does nothing further.
     */
    private var onboardingFlowViewModel: OnboardingFlowViewModel? = null

    private val screenState: MutableLiveData<Resource<AccessibilityEvent>> = MutableLiveData()
    private val errorMessage: MutableLiveData<Pair<Int, String?>> = MutableLiveData()
    private val captionsEnabled: MutableLiveData<Boolean> = MutableLiveData()
    private val magnifierEnabled: MutableLiveData<Boolean> = MutableLiveData()
    private val voiceOverEnabled: MutableLiveData<Boolean> = MutableLiveData()
    private val otherAssistanceEnabled: MutableLiveData<Boolean> = MutableLiveData()

    fun getErrorMessage() = errorMessage as LiveData<Pair<Int, String?>>

    fun getScreenState() = screenState as LiveData<Resource<AccessibilityEvent>>

    /**
     * Returns the mutable holder itself, so the view can write option states that hasSelection and
     * submitAccessibility later read; the three getters below do the same.
     */
    fun getVoiceOverEnabled() = voiceOverEnabled

    fun getMagnifierEnabled() = magnifierEnabled

    fun getCaptionsEnabled() = captionsEnabled

    fun getOtherAssistanceEnabled() = otherAssistanceEnabled

    fun getOnboardingFlowViewModel() = onboardingFlowViewModel

    fun onAdditionalAssistanceClicked() {
        screenState.setValue(Resource(ResultStatus.SUCCESS, AccessibilityEvent.ADDITIONAL_ASSITANCE_CLICKED))
    }

    fun onContinueClicked() {
        if (hasSelection()) {
            submitAccessibility()
        } else {
            screenState.setValue(Resource(ResultStatus.SUCCESS, AccessibilityEvent.SELECT_ACCESSIBILITY_ERROR))
        }
    }

    fun onDataUseClicked() {
        screenState.setValue(Resource(ResultStatus.SUCCESS, AccessibilityEvent.DATA_USE_CLICKED))
    }

    fun setOnboardingFlowViewModel(onboardingFlowViewModel: OnboardingFlowViewModel?) {
        this.onboardingFlowViewModel = onboardingFlowViewModel
    }

    private fun submitAccessibility() {
        // Options that were never set are sent as false, together with the current language code.
        val accessibilitySettings = AccessibilitySettings(
                LanguageHelper.currentLanguageCode(),
                magnifierEnabled.value ?: false,
                captionsEnabled.value ?: false,
                voiceOverEnabled.value ?: false,
                otherAssistanceEnabled.value ?: false
        )
        screenState.setValue(Resource(ResultStatus.LOADING))
        sessionManager.updateAccessibility(accessibilitySettings)
                .map {
                    // Failure surfaces as an ERROR state carrying the error's message; success
                    // posts no new screen state and only advances the flow.
                    if (it.hasError()) {
                        screenState.setValue(Resource(ResultStatus.ERROR, message = it.error.message))
                    } else {
                        onboardingFlowViewModel?.advance()
                    }
                }.subscribe()
    }

    private fun hasSelection() = otherAssistanceEnabled.value == true ||
            captionsEnabled.value == true ||
            voiceOverEnabled.value == true ||
            magnifierEnabled.value == true

    fun onOptionSelected(selectedOption: String) {
        // The message carries the chosen option's label and is posted only when "other assistance"
        // was on before being switched off.
        if (isSelected(false)) {
            errorMessage.setValue(R.string.accessibility_option_error_message to selectedOption)
        }
        otherAssistanceEnabled.setValue(false)
    }

    fun clearSelections() {
        // For example, with captions on, this posts additional_error_message with no argument and
        // then turns all three options off.
        if (isSelected(true)) {
            errorMessage.setValue(R.string.additional_error_message to null)
        }
        captionsEnabled.setValue(false)
        magnifierEnabled.setValue(false)
        voiceOverEnabled.setValue(false)
    }

    private fun isSelected(isAdditional: Boolean): Boolean {
        if (isAdditional) {
            // True as soon as any one of the three grouped options is on.
            return when (true) {
                (captionsEnabled.value == true) -> true
                (magnifierEnabled.value == true) -> true
                (voiceOverEnabled.value == true) -> true
                else -> false
            }
        } else {
            return otherAssistanceEnabled.value == true
        }
    }

}
