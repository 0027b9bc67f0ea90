/*
 * Holds nested string lists under years_of_experience_choices, null when the key is absent.
 */
package com.evsatia.client.skills

import com.google.gson.annotations.SerializedName

data class PersonalEditFieldsResponse(
    @SerializedName("years_of_experience_choices")
    val yearsOfExperienceChoices: List<List<String>>? = null
)
