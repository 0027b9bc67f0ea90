/*
 * Registration request body of nullable strings (name, email, password, language), which Gson
 * writes under snake_case keys such as "first_name".
 */
package com.evsatia.client.marketplace

import com.google.gson.annotations.SerializedName

data class TalentMarketplaceRegistrationRequest(
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("password")
    val password: String? = null,
    @SerializedName("language")
    val language: String? = null
)
