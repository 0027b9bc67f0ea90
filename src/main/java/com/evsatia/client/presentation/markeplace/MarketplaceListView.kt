/*
 * Contract for a marketplace list screen: it shows results with a location action and an optional
 * filter, or shows an empty state.
 */
package com.evsatia.client.presentation.markeplace

interface MarketplaceListView {

    fun showMarketplace(locationAction: LocationAction, filter: MarketplaceFilter?)

    fun showEmptyState()

}
