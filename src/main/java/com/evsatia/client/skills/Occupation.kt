/*
 * Pairs a numeric id with a label; label defaults to an empty string, not null.
 */
package com.evsatia.client.skills

import com.google.gson.annotations.SerializedName

data class Occupation(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("label")
    val label: String? = ""
)
