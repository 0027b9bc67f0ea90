/*
 * Holds per-field lists of error strings for the education fields, under the same JSON keys as
 * OnboardingDataV2.
 */
package com.evsatia.client.presentation.onboarding.onboardingV2

import com.google.gson.annotations.SerializedName

data class OnboardingErrorResponse(
    @SerializedName("highest_education")
    val highestEducation: List<String>?,
    @SerializedName("highest_education_grad_year")
    val highestEducationGradYear: List<String>?
)
