/*
 * Login request body whose username and password Gson writes under those exact keys; both are
 * nullable.
 */
package com.evsatia.client.marketplace

import com.google.gson.annotations.SerializedName

data class TalentMarketplaceLoginRequest(
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("password")
    val password: String? = null
)
