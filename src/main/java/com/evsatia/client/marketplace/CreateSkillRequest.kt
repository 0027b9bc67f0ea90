/*
 * Request body naming a new skill; provider defaults to "BG" when not given.
 */
package com.evsatia.client.marketplace

import com.google.gson.annotations.SerializedName

data class CreateSkillRequest(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("provider")
    val provider: String = "BG"
)
