/*
 * Read-only state passed to the onboarding view's render; every field is nullable and defaults to
 * null.
 */
package com.evsatia.client.presentation.onboarding.onboardingV2

import com.evsatia.client.core.model.UserProfile

class OnboardingV2State(
    val items: List<DegreeChoices>? = null,
    val error: Pair<Throwable, OnboardingErrorResponse?>? = null,
    val loading: Boolean? = null,
    val source: UserProfile? = null,
    val complete: Boolean? = null
) {
}
