/*
 * Models a user's profile as Gson reads it, nesting the user, city and privacy objects. It derives
 * from those fields whether each profile section counts as complete.
 */
package com.evsatia.client.profile

import com.google.gson.annotations.SerializedName
import com.evsatia.client.core.model.UserProfile

data class Profile(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("user") val user: UserProfile,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("resume_file_name") val resumeFileName: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("is_marketplace") val isMarketplace: Boolean = false,
    @SerializedName("current_city") val currentCity: City? = null,
    @SerializedName("desired_travel") val desiredTravel: String? = null,
    @SerializedName("years_of_experience") val yearsOfExperience: String? = null,
    @SerializedName("highest_education") val highestEducation: String? = null,
    @SerializedName("skills") val skills: List<String>? = null,
    @SerializedName("has_work_experience") val hasWorkExperience: Boolean = false,
    @SerializedName("seen_exit_screen") val seenExitScreen: Boolean = false,
    @SerializedName("privacy") val privacy: Privacy? = null,
    @SerializedName("is_email_verified") val isEmailVerified: Boolean = false
) {

    fun generalInfoCompleted(): Boolean {
        // Complete needs highestEducation and currentCity set and recruiting not "NS". A null
        // privacy still passes, because privacy?.recruitingCompleted() yields null, and null ==
        // false is false.
        return !(highestEducation == null || currentCity == null || privacy?.recruitingCompleted() == false)
    }

    fun experienceCompleted(): Boolean {
        return hasWorkExperience
    }

    fun skillsCompleted(): Boolean {
        // A null list counts as 0. For example, 11 skills gives false and 12 gives true.
        return (skills?.size ?: 0) >= 12
    }
}
