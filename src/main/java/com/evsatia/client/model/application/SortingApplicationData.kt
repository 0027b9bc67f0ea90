/*
 * Wraps a list of SortingRecommendation records, null by default, under a single data field.
 */
package com.evsatia.client.model.application

data class SortingApplicationData(var data: List<SortingRecommendation>? = null) {
    override fun toString(): String = "SortingApplication(data=$data)"
}
