package com.evsatia.client.presentation.applications.sorting

import com.evsatia.client.model.application.SortingApplicationData
import com.evsatia.client.presentation.PartialState

/**
 * After a merge at most one field is set, and all null means nothing to render.
 */
class SortingRecommendationViewState(var loading: Boolean? = null, var sorting: SortingApplicationData? = null, var error: Throwable? = null, var delayed: Boolean? = null) {
    enum class State {
        LOADING, ERROR, LOADED, INTEREST_CHANGED, DELAYED_RESULTS
    }

    companion object {
        fun loading() = PartialState(SortingRecommendationViewState.State.LOADING)
        fun error(error: Throwable) = PartialState(SortingRecommendationViewState.State.ERROR, error)
        fun loaded(sorting: SortingApplicationData) = PartialState(SortingRecommendationViewState.State.LOADED, sorting)
        fun interestChanged() = PartialState(SortingRecommendationViewState.State.INTEREST_CHANGED)
        fun delayedResults() = PartialState(SortingRecommendationViewState.State.DELAYED_RESULTS)
    }
}
