package com.evsatia.client.presentation.onboarding.onboardingV2

import com.google.gson.annotations.SerializedName

/**
 * Pojo for the DegreeResponse
 *
 * @property degreeChoices - the list of choices for degrees
 */
data class DegreeResponse(@SerializedName("DEGREE_CHOICES") val degreeChoices: List<DegreeChoices>? = null)
