/*
 * Each state the presenter builds sets at most one field; the rest stay null.
 */
package com.evsatia.client.presentation.results.factors

class FactorsViewState(
        val loading: Boolean? = null,
        val error: Throwable? = null,
        val factors: List<Factor>? = null
)
