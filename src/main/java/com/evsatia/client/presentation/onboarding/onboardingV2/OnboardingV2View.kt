/*
 * Contract for the onboarding screen, which draws each given state and emits submitted data and
 * loading toggles.
 */
package com.evsatia.client.presentation.onboarding.onboardingV2

import io.reactivex.Observable

interface OnboardingV2View : com.hannesdorfmann.mosby3.mvp.MvpView {
    fun render(state: OnboardingV2State)
    fun observeEvents(): Observable<OnboardingDataV2>
    fun observeLoading(): Observable<Boolean>
}
