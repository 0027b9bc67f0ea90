/*
 * Only snr is a stored property; the other constructor parameters are accepted but kept nowhere.
 */
package com.evsatia.client.skills

import com.google.gson.annotations.SerializedName

class SnrResponse(
    updated_at: Int? = null,
    created: Int? = null,
    slug: String? = null,
    external_id: String? = null,
    @SerializedName("snr") val snr: Double? = null,
    name: String? = null
) {
}
