package com.evsatia.client.auth

import com.google.gson.annotations.SerializedName

/**
 * An error response coming back from the server.
 */
class ErrorResponse(
        @SerializedName("status_code")
        val statusCode: Int? = null,
        @SerializedName("errors")
        var errors: FieldErrors? = null,
        detail: String? = null
) {

    /** Error data broken out by field name.  */
    class FieldErrors(
            otherErrors: List<String>? = null,

            @SerializedName("email")
            var email: List<String>? = null,

            @SerializedName("password")
            var password: List<String>? = null,

            detail: String? = null
    )
}
