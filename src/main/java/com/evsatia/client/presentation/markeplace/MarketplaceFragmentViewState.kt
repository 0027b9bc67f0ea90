/*
 * Immutable state handed to the view's render method; every field defaults to null, and each
 * presenter branch fills at most one field.
 */
package com.evsatia.client.presentation.markeplace

import com.evsatia.client.model.application.Application3

class MarketplaceFragmentViewState(
    val loading: Boolean? = null,
    val matches: MarketplaceResponse? = null,
    val error: Throwable? = null,
    val noMatches: Boolean? = null,
    val showEmptyState: Boolean? = null,
    val filters: List<Application3>? = null,
    val selectedFilter: MarketplaceFilter? = null,
    val showOnboarding: Boolean? = null
 
)
