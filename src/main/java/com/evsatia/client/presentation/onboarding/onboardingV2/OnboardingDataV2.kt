/*
 * Holds onboarding answers under Gson field names; the companion turns an instance into an
 * org.json object with the same keys and leaves out any nullable field that is null.
 */
package com.evsatia.client.presentation.onboarding.onboardingV2

import com.google.gson.annotations.SerializedName
import org.json.JSONArray
import org.json.JSONObject

data class OnboardingDataV2(

        @SerializedName("highest_education")
        val degree: String?,
        @SerializedName("highest_education_grad_year")
        val graduationYear: Int?,
        @SerializedName("current_city")
        val currentCity: Int?,
        @SerializedName("desired_cities")
        val desiredCities: List<Int>?,
        @SerializedName("willing_to_relocate")
        val willingToRelocate: Boolean) {

    companion object JsonConverter {

        fun toJson(onboardingData: OnboardingDataV2): JSONObject {
            val json = JSONObject()

            val desiredCitiesJson = JSONArray()
            // Nullable scalars are put only when non-null, so a null omits the key rather than
            // writing a JSON null.
            onboardingData.degree?.apply { json.put("highest_education", this) }
            onboardingData.graduationYear?.apply { json.put("highest_education_grad_year", this) }
            onboardingData.currentCity?.apply { json.put("current_city", this) }
            // A null list skips the key, but an empty list still writes an empty array.
            onboardingData.desiredCities?.forEach { desiredCitiesJson.put(it) }?.also { json.put("desired_cities", desiredCitiesJson) }
            json.put("willing_to_relocate", onboardingData.willingToRelocate)

            return json
        }
    }

}
