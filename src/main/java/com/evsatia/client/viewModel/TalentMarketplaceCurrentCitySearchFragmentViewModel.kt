/*
 * Backs single-city search. It sends query text to the cities endpoint, turns the response into a
 * Result, and exposes the injected ResultLiveData as the observable source. Navigation is
 * forwarded to the activity view model. Until setActivityViewModel supplies one, openNextStep and
 * navigateTo do nothing.
 */
package com.evsatia.client.viewModel

import com.evsatia.client.profile.City
import com.evsatia.client.support.api.ApiManager
import com.evsatia.client.state.ObservableState
import com.evsatia.client.state.ResultLiveData
import com.evsatia.client.util.Result
import com.evsatia.client.util.RxUtils
import com.evsatia.client.view.talentMarketplace.CachedViewFragment
import com.evsatia.client.view.talentMarketplace.TalentMarketplaceEducationFragment
import com.evsatia.client.viewModel.search.TalentMarketplaceSearchFragmentViewModel
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceActivityViewModel
import io.reactivex.Observable
import javax.inject.Inject

class TalentMarketplaceCurrentCitySearchFragmentViewModel @Inject constructor(
        private val apiManager: ApiManager,
        private val searchModel: ResultLiveData
) : TalentMarketplaceSearchFragmentViewModel<City>() {
    override val source: ObservableState<City>
        get() = searchModel

    private var activityViewModel: TalentMarketplaceActivityViewModel? = null

    fun setActivityViewModel(activityViewModel: TalentMarketplaceActivityViewModel?) {
        this.activityViewModel = activityViewModel
    }

    fun openNextStep() {
        // The next step here is always a new education fragment, passed with animation value 0.
        navigateTo(TalentMarketplaceEducationFragment(), 0)
    }

    /**
     * Delegates to the injected search model's reset.
     */
    fun refresh() = searchModel.reset()

    /**
     * A successful call is mapped to Result.success of the page's results list. Any error is
     * emitted as a Result.failure value instead of terminating the stream with onError, so
     * subscribers see failures as ordinary items.
     */
    override fun fetchResults(query: String): Observable<Result<List<City>>> {
        return RxUtils.fromRetrofitCall(apiManager.getEvsatiaApi().searchCities(query))
                .map { Result.success(it.results) }
                .onErrorReturn { Result.failure(it) }
    }

    override fun navigateTo(fragment: CachedViewFragment?, anim: Int) {
        activityViewModel?.navigateTo(fragment, anim)
    }
}
