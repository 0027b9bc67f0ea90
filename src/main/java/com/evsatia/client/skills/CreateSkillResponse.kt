/*
 * Holds an id and name from a JSON reply; id falls back to 0.
 */
package com.evsatia.client.skills

import com.google.gson.annotations.SerializedName

data class CreateSkillResponse(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null
)
