/*
 * Turns the view's intent streams into view states with the Mosby MVI base presenter. Each bound
 * intent goes through switchMap to a repository or API call, and map turns the Result into a state
 * with at most one field set. The streams are merged and rendered in the order they emit. The
 * mutable fields filtersApplied and lastLoadTime are shared across streams: a non-empty client
 * filter sets filtersApplied, which changes how empty results, the filter list and onboarding are
 * reported.
 */
package com.evsatia.client.presentation.markeplace

import android.annotation.SuppressLint
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.evsatia.client.core.OnboardingRepository
import com.evsatia.client.core.ResultsRepository
import com.evsatia.client.support.api.ApiManager
import com.evsatia.client.util.Result
import com.evsatia.client.util.RxUtils
import io.reactivex.Observable
import javax.inject.Inject

class MarketplacePresenter @Inject constructor(private val marketplaceManager: TransferRepository,
                                       private val applicationManager: ResultsRepository,
                                       private val apiManager: ApiManager,
                                       private val profileManager: OnboardingRepository) :
    MviBasePresenter<MarketplaceFragmentView, MarketplaceFragmentViewState>() {
 
    /**
     * Three minutes in milliseconds (180000), the window during which an empty filtered result
     * shows the empty state.
     */
    private val cacheTimeout = 3 * 60 * 1000
    /**
     * Long.MIN_VALUE marks that no empty result has been timed yet; now minus MIN_VALUE wraps to a
     * negative number, so the first empty filtered result always lands in the first branch below.
     */
    private var lastLoadTime: Long = Long.MIN_VALUE
    /**
     * Set only in the client-filter stream; nothing in this class sets it back to false.
     */
    private var filtersApplied = false
 
    override fun bindIntents() {
        // get selected client filters
        val clientFilter: Observable<MarketplaceFragmentViewState> = intent(MarketplaceFragmentView::loadClientSpecificMatches)
            .switchMap {
                // An empty map means no client filter, so the general company-matches request runs
                // with no parameters.
                if (it.isEmpty()) {
                    marketplaceManager.getCompanyMatches(mutableMapOf())
                } else {
                    // Set before the request is made, so the map below and the other streams see
                    // it from this emission on.
                    filtersApplied = true
                    marketplaceManager.getSpecificMatches(it)
                }
            }
            .map {
                // Errors are checked first; the filtered branch is chosen before the plain empty
                // check.
                when {
                    it.hasError() -> MarketplaceFragmentViewState(error = it.error)
                    filtersApplied -> {
                        val timeDiff = System.currentTimeMillis() - lastLoadTime
                        when {
                            // Example: first empty result at time t records t; another at t+60s
                            // gives 60000 < 180000, so the empty state shows again; at t+200s the
                            // next branch gives noMatches.
                            timeDiff < cacheTimeout && it.value.data.isNullOrEmpty() &&
                                    it.value.extraData?.hasMarketplaceMatches == false -> {
                                // Only the first empty result records the time, so later ones do
                                // not extend the window.
                                if (lastLoadTime == Long.MIN_VALUE) {
                                    lastLoadTime = System.currentTimeMillis()
                                }
                                MarketplaceFragmentViewState(showEmptyState = true)
                            }
                            (System.currentTimeMillis() - lastLoadTime) >= cacheTimeout && it.value.data.isNullOrEmpty() &&
                                    it.value.extraData?.hasMarketplaceMatches == false -> {
                                MarketplaceFragmentViewState(noMatches = true)
                            }
                            // No data here, but the server reports matches elsewhere, so noMatches
                            // is shown whatever the elapsed time.
                            it.value.data.isNullOrEmpty() && it.value.extraData?.hasMarketplaceMatches == true -> MarketplaceFragmentViewState(noMatches = true)
                            else -> MarketplaceFragmentViewState(matches = it.value)
                        }
                    }
                    // no additional filters are applied
                    it.value.data.isNullOrEmpty() -> MarketplaceFragmentViewState(noMatches = true)
                    else -> MarketplaceFragmentViewState(matches = it.value)
                }
            }
 
        // get matches for the selected filters
        val filterSelected: Observable<MarketplaceFragmentViewState> = intent(MarketplaceFragmentView::loadMatchesWithFilters)
            .switchMap { marketplaceManager.getCompanyMatches(it) }
            .map {
                // Unlike the client-filter stream, an empty list is passed on as matches, not as
                // noMatches.
                if (!it.hasError()) {
                    MarketplaceFragmentViewState(matches = it.value)
                } else {
                    MarketplaceFragmentViewState(error = it.error)
                }
            }
 
        // A second subscription to the same intent, so every emission triggers both the
        // company-matches request above and this results request.
        val filterData = intent(MarketplaceFragmentView::loadMatchesWithFilters)
            // loadMatchesWithFilters also loads the filters from the server:
            // loading applications and loading the filters are unified
            .switchMap { applicationManager.getGameResults() }
            .map {
                when {
                    // Errors here yield an empty state, not an error state.
                    it.hasError() -> MarketplaceFragmentViewState()
                    // The filter list is only published while no client filter has been applied.
                    !filtersApplied -> MarketplaceFragmentViewState(filters = it.value.data)
                    else -> MarketplaceFragmentViewState()
                }
            }
 
        val getSelectedFilter = intent(MarketplaceFragmentView::getFirstFilters)
            .switchMap { filter ->
 
                //get precise selected filters from search city api
                updateFilter(filter)
            }.map {
                if (!it.hasError()) {
                    MarketplaceFragmentViewState(selectedFilter = it.value)
                } else {
                    MarketplaceFragmentViewState(error = it.error)
                }
            }
 
        val showOnboarding = intent(MarketplaceFragmentView::showOnboardingFlow)
            .switchMap { profileManager.isOnboardingComplete() }
            .map {
                // Once a client filter is applied, onboarding is always reported as not to be
                // shown.
                if (!filtersApplied) {
                    MarketplaceFragmentViewState(showOnboarding = it)
                } else {
                    MarketplaceFragmentViewState(showOnboarding = false)
                }
            }
 
        val initialLoad = intent(MarketplaceFragmentView::initialLoad).map {}
 
        // An error reaching the merged stream becomes one empty state, after which the merged
        // stream completes.
        val getMarketplaceData = Observable.merge(clientFilter, filterData, filterSelected, getSelectedFilter)
            .mergeWith(showOnboarding)
            .onErrorReturn { MarketplaceFragmentViewState() }
 
        subscribeViewState(getMarketplaceData, MarketplaceFragmentView::render)
    }
 
    @SuppressLint("CheckResult")
    private fun updateFilter(filter: MarketplaceFilter): Observable<Result<MarketplaceFilter>> {
        // Looks up the cities by the ids in the filter and returns the same filter instance,
        // filled in, wrapped in a Result.
        return RxUtils.fromRetrofitResult(apiManager.getEvsatiaApi().getCitiesByIds(filter.cities))
            .map { result ->
                if (!result.hasError()) {
                    // Mutates the filter object the view passed in.
                    filter.listOfCities = result.value.data
                    Result.success(filter)
                } else {
                    Result(result.error)
                }
            }
    }
}
