/*
 * Holds one user's recommendations for a sorting application as Gson decodes them, with snake_case
 * keys mapped by @SerializedName. The recommendations list stays null until it is set.
 */
package com.evsatia.client.model.application

import com.google.gson.annotations.SerializedName

data class SortingRecommendation(
        var id: Int = 0,
        var user: Int = 0,
        @SerializedName("sorting_application")
        var sortingApplication: Int = 0,
        @SerializedName("recommendations")
        var recommendations: List<Recommendation>? = null) {
    override fun toString(): String = "SortingRecommendation(id=$id, user=$user, sortingApplication=$sortingApplication, recommendations=$recommendations)"
}
