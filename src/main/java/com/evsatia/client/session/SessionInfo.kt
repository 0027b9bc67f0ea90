package com.evsatia.client.session

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults, so a bare SessionInfo() is logged out with no uuid or token.
 */
class SessionInfo(val loggedIn: Boolean? = false,
				  @SerializedName("uuid") var uuid: String? = null,
				  var token: String? = null) {

	var logo: String? = null

	/**
	 * True until a candidate fetch has stored both the logo and the uuid.
	 */
	fun shouldReloadCandidate(): Boolean = logo == null || uuid == null
}
