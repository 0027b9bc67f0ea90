/*
 * Pairs a factor with mutable expansion state and a top-three flag.
 */
package com.evsatia.client.presentation.results.factors

data class FactorsPresentation(
        val factor: Factor,
        var isExpanded: Boolean = false,
        val isTopThree: Boolean = false
)
