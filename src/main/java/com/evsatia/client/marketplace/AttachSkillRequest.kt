/*
 * Request body pairing a profile id with a skill id; both default to 0.
 */
package com.evsatia.client.marketplace

import com.google.gson.annotations.SerializedName

data class AttachSkillRequest(
    @SerializedName("profile")
    val profile: Int = 0,
    @SerializedName("skill")
    val skill: Int = 0
)
