/*
 * Holds one skill's count, percentage, name and description from JSON; missing numbers become zero
 * and missing text becomes null.
 */
package com.evsatia.client.skills

import com.google.gson.annotations.SerializedName

data class Skill(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("percentage")
    val percentage: Float = 0.0f,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null
)
