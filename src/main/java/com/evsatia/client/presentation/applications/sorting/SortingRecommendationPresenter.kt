/*
 * Drives the sorting-recommendation screen as a Mosby MVI presenter. Ids from the view start a
 * report request, and (id, Interest) pairs from the view are posted as submissions. Every outcome
 * becomes a partial state tagged with a State value. Partial states from all streams are merged
 * into one stream, folded by merge into a single view state, and sent to render.
 */
package com.evsatia.client.presentation.applications.sorting

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.evsatia.client.core.ResultsRepository
import com.evsatia.client.model.application.SortingApplicationData
import com.evsatia.client.presentation.TypedValue2
import io.reactivex.Observable
import javax.inject.Inject

class SortingRecommendationPresenter @Inject constructor(val applicationManager: ResultsRepository) : MviBasePresenter<SortingRecommendationView, SortingRecommendationViewState>() {

    companion object {
        // Applies the partial state to the previous view state in place and returns it
        fun merge(oldState: SortingRecommendationViewState, newState: TypedValue2): SortingRecommendationViewState {
            // Each branch clears the fields its state does not set, so at most one of loading,
            // sorting, error and delayed is non-null afterwards; INTEREST_CHANGED clears all four.
            // The cast throws if the tag is not a State.
            when (newState.type as SortingRecommendationViewState.State) {
                SortingRecommendationViewState.State.LOADING -> {
                    oldState.loading = true
                    oldState.sorting = null
                    oldState.error = null
                    oldState.delayed = null
                }
                SortingRecommendationViewState.State.LOADED -> {
                    oldState.sorting = newState.getFirst<SortingApplicationData>()
                    oldState.error = null
                    oldState.loading = null
                    oldState.delayed = null
                }
                SortingRecommendationViewState.State.ERROR -> {
                    oldState.error = newState.getFirst<Throwable>()
                    oldState.loading = null
                    oldState.sorting = null
                    oldState.delayed = null
                }
                SortingRecommendationViewState.State.DELAYED_RESULTS -> {
                    oldState.loading = null
                    oldState.sorting = null
                    oldState.error = null
                    oldState.delayed = true
                }
                SortingRecommendationViewState.State.INTEREST_CHANGED -> {
                    oldState.loading = null
                    oldState.sorting = null
                    oldState.error = null
                    oldState.delayed = null
                }
            }
            return oldState
        }
    }

    override fun bindIntents() {
        val loadSortingIntent = intent(SortingRecommendationView::loadSortingRecommendation)
        // Each requested id produces a loading partial alongside the request itself.
        val loadingIntent = loadSortingIntent.map { SortingRecommendationViewState.loading() }
        // flatMap keeps every overlapping request, so results from several ids can all arrive, in
        // any order.
        val dataIntent = loadSortingIntent.flatMap(applicationManager::getReport).map { result ->
            when {
                result.hasError() -> {
                    // The stack trace is printed, and the same error is still passed on to the
                    // view state.
                    val error = result.error.apply { printStackTrace() }
                    SortingRecommendationViewState.error(error)
                }
                else                 -> {
                    val appData = result.value
                    // Without recommendations yet the results are reported as delayed
                    when {
                        // Only the first data entry is checked: a null or empty data list, or null
                        // recommendations, gives delayed; for example, data = [] makes firstOrNull
                        // null, so the result is delayed.
                        appData.data?.firstOrNull()?.recommendations != null -> SortingRecommendationViewState.loaded(appData)
                        else              -> SortingRecommendationViewState.delayedResults()
                    }
                }
            }
        }
        // switchMap drops a submission still in flight when a newer change arrives, so only the
        // latest change's result is turned into a state.
        val interestChangeIntent = intent(SortingRecommendationView::changeInterest)
                .switchMap { (id, interest) -> applicationManager.postSubmission(id, interest.value) }
                .map { result ->
                    when {
                        result.hasError() -> {
                            val error = result.error
                            SortingRecommendationViewState.error(error)
                        }
                        else -> SortingRecommendationViewState.interestChanged()
                    }
                }
        val viewState = Observable.merge(loadingIntent, dataIntent, interestChangeIntent)
                .onErrorReturn(SortingRecommendationViewState.Companion::error)
                .scan(SortingRecommendationViewState(), SortingRecommendationPresenter.Companion::merge)
        subscribeViewState(viewState, SortingRecommendationView::render)
    }

}
