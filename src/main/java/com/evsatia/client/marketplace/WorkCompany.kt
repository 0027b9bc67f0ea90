/*
 * Carries one company name parsed from JSON, left null when absent.
 */
package com.evsatia.client.marketplace

import com.google.gson.annotations.SerializedName

data class WorkCompany(
    @SerializedName("name")
    val name: String? = null
)
