/*
 * Request body carrying one email, with value-based equals, hashCode and toString.
 */
package com.evsatia.client.verification

import com.google.gson.annotations.SerializedName

class EmailRequest(@SerializedName("email") private val email: String? = null) {

    override fun equals(other: Any?): Boolean {
	return if (this === other) {
	    true
	} else if (other is EmailRequest) {
	    email == other.email
	} else {
	    false
	}
    }

    override fun hashCode(): Int {
	// A null email hashes to 0, which agrees with equals treating two null emails as equal.
	return email?.hashCode() ?: 0
    }

    override fun toString(): String {
	return "VerifyEmailRequest(email=$email)"
    }
}
