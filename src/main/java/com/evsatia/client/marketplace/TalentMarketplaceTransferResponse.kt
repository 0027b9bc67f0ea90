/*
 * Holds three flags parsed from a JSON reply through Gson, each defaulting to false when its
 * snake_case key is missing.
 */
package com.evsatia.client.marketplace

import com.google.gson.annotations.SerializedName

data class TalentMarketplaceTransferResponse(
    @SerializedName("is_authenticated")
    val isAuthenticated: Boolean = false,
    @SerializedName("has_career_matches")
    val hasCareerMatches: Boolean = false,
    @SerializedName("is_marketplace_user")
    val isMarketplaceUser: Boolean = false
)
