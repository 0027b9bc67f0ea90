/*
 * Request body with a code and a uuid, both empty strings by default, compared and hashed by
 * value.
 */
package com.evsatia.client.verification

import com.google.gson.annotations.SerializedName

class SubmitCodeRequest(@SerializedName("code") private val code: String? = "",
						@SerializedName("uuid") private val uuid: String? = "") {

    override fun equals(other: Any?): Boolean {
	return if (this === other) {
	    true
	} else if (other is SubmitCodeRequest) {
	    code == other.code && uuid == other.uuid
	} else {
	    false
	}
    }

    override fun hashCode(): Int {
	var result = code?.hashCode() ?: 0
	// Standard 31-multiplier combine where a null field counts as 0, so code=null with uuid=null
	// hashes to 0.
	result = 31 * result + (uuid?.hashCode() ?: 0)
	return result
    }

    override fun toString(): String {
	return "EmailVerificationSubmitCodeRequest(code=$code, uuid=$uuid)"

    }
}
