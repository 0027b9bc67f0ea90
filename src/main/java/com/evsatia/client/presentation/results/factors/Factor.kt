package com.evsatia.client.presentation.results.factors

import com.google.gson.annotations.SerializedName

/**
 * One factor score from api3/results/factor-scores, as the breakdown list shows it.
 */
data class Factor(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("slug")
        val slug: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("score")
        val score: Double? = null
)
