/*
 * Request body for onboarding experience; years of experience travels as a string, and either
 * field may be null.
 */
package com.evsatia.client.marketplace

import com.google.gson.annotations.SerializedName

data class OnboardingExperienceRequest(
    @SerializedName("years_of_experience")
    val yearsOfExperience: String? = null,
    @SerializedName("linkedin_profile_url")
    val linkedinProfileUrl: String? = null
)
