/*
 * Parcelable model for a single degree option; Gson maps `degree` and `display_name` from JSON,
 * and every field may be null.
 */
package com.evsatia.client.presentation.onboarding.onboardingV2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DegreeChoices(val id: Int? = null,
                         @SerializedName("degree") val degree: String? = null,
                         @SerializedName("display_name") val displayName: String? = null) : Parcelable
