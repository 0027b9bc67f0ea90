/*
 * Response holding a logo and a uuid, both null by default, with equals and hashCode based on both
 * fields.
 */
package com.evsatia.client.verification

import com.google.gson.annotations.SerializedName

class VerifyEmailResponse(@SerializedName("logo") val logo: String? = null,
			  @SerializedName("uuid") val uuid: String? = null) {

    override fun equals(other: Any?): Boolean {
	return if (this === other) {
	    true
	} else if (other is VerifyEmailResponse) {
	    logo == other.logo && uuid == other.uuid
	} else {
	    false
	}
    }

    override fun hashCode(): Int {
	// Order matters: logo's hash is multiplied by 31, so swapping the logo and uuid values
	// generally changes the result.
	var result = logo?.hashCode() ?: 0
	result = 31 * result + (uuid?.hashCode() ?: 0)
	return result
    }

    override fun toString(): String {
	return "VerifyEmail(logo=$logo, uuid=$uuid)"

    }
}
