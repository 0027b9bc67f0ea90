/*
 * Holds the screen state as four nullable fields that the presenter's merge overwrites in place.
 * The companion factories build the partial results that drive it, each a State tag with the error
 * or report data as payload when there is one.
 */
package com.evsatia.client.presentation.applications.sorting

import com.evsatia.client.model.application.SortingApplicationData
import com.evsatia.client.presentation.TypedValue2

/**
 * All defaults are null, which is the presenter's starting state before any intent arrives.
 */
class SortingRecommendationViewState(var loading: Boolean? = null, var sorting: SortingApplicationData? = null, var error: Throwable? = null, var delayed: Boolean? = null) {
    enum class State {
        LOADING, ERROR, LOADED, INTEREST_CHANGED, DELAYED_RESULTS
    }

    companion object {
        fun loading() = TypedValue2(SortingRecommendationViewState.State.LOADING)
        fun error(error: Throwable) = TypedValue2(SortingRecommendationViewState.State.ERROR, error)
        fun loaded(sorting: SortingApplicationData) = TypedValue2(SortingRecommendationViewState.State.LOADED, sorting)
        /**
         * Carries no payload; merge answers it by clearing every field.
         */
        fun interestChanged() = TypedValue2(SortingRecommendationViewState.State.INTEREST_CHANGED)
        fun delayedResults() = TypedValue2(SortingRecommendationViewState.State.DELAYED_RESULTS)
    }
}
