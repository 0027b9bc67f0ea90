/*
 * Callback that receives the pager position of a clicked overview card.
 */
package com.evsatia.client.presentation.results.factors

interface OverviewClickListener {

    fun onItemClick(position: Int)
}
