/*
 * Pairs an optional recommendation with a nullable flag marking it selected.
 */
package com.evsatia.client.presentation.applications.sorting

import com.evsatia.client.model.application.Recommendation

class RecommendationSelection(
    val recommendation: Recommendation? = null,
    var selected: Boolean? = false
)
