/*
 * Describes one filter row: type picks the row's view and click action, and the list matching that
 * type supplies the count shown.
 */
package com.evsatia.client.presentation.markeplace

import com.evsatia.client.profile.City
import com.evsatia.client.profile.Country

data class MarketplaceFilterPresentation(
    val type: LocationAction,
    val countries: List<Country>? = null,
    val cities: List<City>? = null
)
