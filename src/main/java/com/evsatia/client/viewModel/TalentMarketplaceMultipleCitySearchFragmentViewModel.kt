/*
 * Backs city search where several cities can be picked. It exposes the injected ResultListLiveData
 * as a source typed as a list of cities. Fetches go to the same remote cities endpoint. Navigation
 * is delegated to an activity view model set through setActivityViewModel; while that is null,
 * navigation calls are silently dropped.
 */
package com.evsatia.client.viewModel

import com.evsatia.client.profile.City
import com.evsatia.client.support.api.ApiManager
import com.evsatia.client.state.ObservableState
import com.evsatia.client.state.ResultListLiveData
import com.evsatia.client.util.Result
import com.evsatia.client.util.RxUtils
import com.evsatia.client.view.talentMarketplace.CachedViewFragment
import com.evsatia.client.view.talentMarketplace.TalentMarketplaceEducationFragment
import com.evsatia.client.viewModel.search.TalentMarketplaceMultipleSearchFragmentViewModel
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceActivityViewModel
import io.reactivex.Observable
import javax.inject.Inject

class TalentMarketplaceMultipleCitySearchFragmentViewModel @Inject constructor(
        private val apiManager: ApiManager,
        private val searchModel: ResultListLiveData
) : TalentMarketplaceMultipleSearchFragmentViewModel<City>() {
    override val source: ObservableState<List<City>>
        get() = searchModel

    private var activityViewModel: TalentMarketplaceActivityViewModel? = null

    fun setActivityViewModel(activityViewModel: TalentMarketplaceActivityViewModel?) {
        this.activityViewModel = activityViewModel
    }

    fun openNextStep() {
        // Always moves on to a fresh education fragment with animation value 0.
        navigateTo(TalentMarketplaceEducationFragment(), 0)
    }

    /**
     * Clears the list-based search model through its reset.
     */
    fun refresh() = searchModel.reset()

    /**
     * Multi-select counterpart of the single-city lookup. It hits the same cities endpoint, wraps
     * the page's results in Result.success, and turns errors into a Result.failure item, so the
     * Observable completes normally instead of signalling onError.
     */
    override fun fetchResults(query: String): Observable<Result<List<City>>> {
        return RxUtils.fromRetrofitCall(apiManager.getEvsatiaApi().searchCities(query))
                .map { page -> Result.success(page.results) }
                .onErrorReturn { Result.failure(it) }
    }

    override fun navigateTo(fragment: CachedViewFragment?, anim: Int) {
        activityViewModel?.navigateTo(fragment, anim)
    }
}
