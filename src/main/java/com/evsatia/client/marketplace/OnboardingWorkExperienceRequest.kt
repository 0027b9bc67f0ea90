/*
 * Request body for one work entry: a job title plus a WorkCompany object, both nullable.
 */
package com.evsatia.client.marketplace

import com.google.gson.annotations.SerializedName

data class OnboardingWorkExperienceRequest(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("company")
    val company: WorkCompany? = null
)
