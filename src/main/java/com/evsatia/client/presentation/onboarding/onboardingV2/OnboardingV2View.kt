package com.evsatia.client.presentation.onboarding.onboardingV2

import io.reactivex.Observable

interface OnboardingV2View : d.e.a.l.b_2 {
    /**
     * Takes a whole state; null fields in it were left unset.
     */
    fun render(state: OnboardingV2State)
    fun observeEvents(): Observable<OnboardingDataV2>
    fun observeLoading(): Observable<Boolean>
}
