/*
 * Wraps a recruiting profile under the JSON key "profile" for Gson.
 */
package com.evsatia.client.i.models

import com.google.gson.annotations.SerializedName

class ProfileWrapper(
    @SerializedName("profile")
    val profile: RecruitingProfile)
