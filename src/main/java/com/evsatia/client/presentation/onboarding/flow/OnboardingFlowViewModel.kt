/*
 * Runs a fixed sequence of onboarding checks and publishes, through a LiveData, the screen the
 * user must see next. Each check fetches session or privacy data. If a screen is needed, the check
 * posts that destination and stops. Otherwise it calls advance, which drops the current step and
 * starts the next one. The steps list is the only progress state, so the checks run one after
 * another in list order, and reaching DONE posts null.
 */
package com.evsatia.client.presentation.onboarding.flow

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.evsatia.client.core.PrivacyNoticeRepository
import com.evsatia.client.auth.SessionManager
import javax.inject.Inject

class OnboardingFlowViewModel @Inject constructor(
        private val sessionManager: SessionManager,
        private val privacyManager: PrivacyNoticeRepository
) : ViewModel() {

    /**
     * The order declared here is not the run order; only the order in steps decides which check
     * runs first.
     */
    enum class Step {
        EMAIL_VERIFICATION,
        PRIVACY_FRAGMENT,
        CUSTOMER_NOTICE,
        WELCOME_SCREEN,
        ACCESSIBILITY_SCREEN,
        DONE
    }

    private val destination      = MutableLiveData<OnboardingDestination>()
    /**
     * advance consumes this list from the front. DONE is last and is never removed, so steps[0]
     * always exists. Example: if the profile needs no verification and consentsNeeded is true,
     * EMAIL_VERIFICATION is removed, PRIVACY_FRAGMENT runs and posts PRIVACY_NOTICE, and five
     * entries remain.
     */
    private val steps            = mutableListOf(
            Step.EMAIL_VERIFICATION,
            Step.PRIVACY_FRAGMENT,
            Step.CUSTOMER_NOTICE,
            Step.WELCOME_SCREEN,
            Step.ACCESSIBILITY_SCREEN,
            Step.DONE
    )

    /**
     * The first check starts in the constructor. A destination posted before anything observes it
     * is still delivered, because LiveData hands its latest value to new observers.
     */
    init {
        showStep(steps[0])
    }

    fun getDestinationState(): LiveData<OnboardingDestination> = destination


    // Checks for an accessibility options selection
    @SuppressLint("CheckResult")
    private fun checkAccessibilityOptions() {
        // Only the first session emitted is examined.
        sessionManager.sessionStream().take(1).map {
            if (it.accessibility == null) {
                destination.value = OnboardingDestination.ACCESSIBILITY_OPTIONS
                false
            } else true
        }.filter { it }.map { advance() }.subscribe()
    }


    // Checks if a user needs to confirm any customer privacy notice changes
    private fun checkCustomerNotice() {
        privacyManager.fetchQuestions()
            .map {
                // An error yields false, so nothing is posted, advance is not called and the flow
                // stays on this step. A null question list counts as zero questions.
                if (it.hasError()) false
                else if ((it.value?.size ?: 0) > 0) {
                    destination.value = OnboardingDestination.CUSTOMER_PRIVACY_NOTICE
                    false
                }
                else true
            }
            .filter { it }
            .flatMap { privacyManager.fetchCategories() }
            .map {
                if (it.hasError()) false
                else if (it.value.size>0) {
                    destination.value = OnboardingDestination.CUSTOMER_PRIVACY_NOTICE
                    false
                } else true
            }
            .filter { it }
            .map { advance() }
            .subscribe()
    }


    // Checks if a user needs to verify their email and sends them there if so
    private fun checkEmailVerification() {
        sessionManager.fetchProfile()
            .map {
                when {
                    it.hasError() -> false
                    it.value.isEmailVerificationNeeded -> {
                        destination.value = OnboardingDestination.EMAIL_VERIFICATION
                        false
                    }
                    else -> true
                }
            }.filter { it }
            .map { advance() }
            .subscribe()
    }


    // Checks if any privacy consent UI should be shown and sends the user there if so
    private fun checkPrivacyNotice() {
        privacyManager.fetchNotice()
            .map {
                when {
                    it.hasError() -> false
                    it.value.consentsNeeded -> {
                        destination.value = OnboardingDestination.PRIVACY_NOTICE
                        false
                    }
                    else -> true
                }
            }
            .filter { it }
            .map { advance() }
            .subscribe()
    }


    // Checks if any welcome UI should be shown and sends the user there if so
    private fun checkWelcomeVideo() {
        sessionManager.fetchGroups().take(1).map {
            when {
                it.hasError() -> false
                it.value.showWelcomeScreen() -> {
                    destination.value = OnboardingDestination.WELCOME_VIDEO
                    false
                }
                else -> true
            }
        }.filter { it }.map { advance() }.subscribe()
    }


    /**
     * Public, so the flow can resume with the next check after a posted screen has been handled.
     * At DONE it runs DONE again and posts null again.
     */
    fun advance() {
        if (steps.size > 1) {
            steps.removeAt(0)
        }
        showStep(steps[0])
    }


    private fun showStep(step: Step) {
        when (step) {
            Step.EMAIL_VERIFICATION ->  checkEmailVerification()
            Step.PRIVACY_FRAGMENT   ->  checkPrivacyNotice()
            Step.CUSTOMER_NOTICE    ->  checkCustomerNotice()
            Step.WELCOME_SCREEN     ->  checkWelcomeVideo()
            Step.ACCESSIBILITY_SCREEN ->  checkAccessibilityOptions()
            // Null tells observers that no onboarding screen remains.
            Step.DONE               ->  destination.value = null
        }
    }
}
