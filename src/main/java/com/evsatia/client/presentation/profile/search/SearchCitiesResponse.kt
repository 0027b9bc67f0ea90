/*
 * Gson shape for a city search reply, where data holds the JSON results list and may be null.
 */
package com.evsatia.client.presentation.profile.search

import com.google.gson.annotations.SerializedName
import com.evsatia.client.profile.City

data class SearchCitiesResponse(
        @SerializedName("results")
        val data: List<City>?
)
