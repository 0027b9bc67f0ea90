/*
 * Holds a server error body that Gson fills from status_code and error. Either field stays null
 * when absent.
 */
package com.evsatia.client.exceptions

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("status_code")
    val statusCode: Int? = null,
    @SerializedName("error")
    val error: String? = null
) {
    override fun toString(): String {
        return "Error(statusCode=$statusCode, error=$error)"
    }
}
