/*
 * Holds a recruiting privacy level, which Gson reads from "recruiting_privacy".
 */
package com.evsatia.client.i.models

import com.google.gson.annotations.SerializedName

class RecruitingProfile(
    @SerializedName("recruiting_privacy")
    val recruitingPrivacy: PrivacyLevel)
