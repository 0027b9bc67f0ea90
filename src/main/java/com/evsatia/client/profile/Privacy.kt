/*
 * Holds a profile's privacy settings as read by Gson. Recruiting defaults to "NS", and any other
 * value counts as completed.
 */
package com.evsatia.client.profile

import com.google.gson.annotations.SerializedName

class Privacy(
    @SerializedName("visible") val visible: Boolean = true,
    @SerializedName("setting") val setting: String? = null,
    @SerializedName("recruiting") val recruiting: String = "NS"
) {

    fun recruitingCompleted(): Boolean {
        return recruiting != "NS"
    }

}
