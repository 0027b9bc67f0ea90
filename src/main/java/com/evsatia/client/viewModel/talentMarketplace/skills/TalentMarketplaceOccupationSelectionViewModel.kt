/*
 * Runs the occupation search step: it starts the occupation state with an empty Occupation and
 * exposes that state as the search source. Each query goes to the occupation search endpoint, and
 * the response is reduced to a success or failure Result. From here the user moves on to skill
 * selection, and every navigation call is handed to the activity view model.
 */
package com.evsatia.client.viewModel.talentMarketplace.skills

import com.evsatia.client.skills.Occupation
import com.evsatia.client.util.Result
import com.evsatia.client.util.RxUtils
import com.evsatia.client.search.SkillSearchState
import com.evsatia.client.state.ObservableState
import com.evsatia.client.support.api.ApiManager
import com.evsatia.client.view.talentMarketplace.CachedViewFragment
import com.evsatia.client.view.talentMarketplace.skills.SkillSelectionFragment
import com.evsatia.client.viewModel.search.TalentMarketplaceSearchFragmentViewModel
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceActivityViewModel

import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

class TalentMarketplaceOccupationSelectionViewModel @Inject constructor(
        private val apiManager: ApiManager,
        private val searchModel: SkillSearchState
) : TalentMarketplaceSearchFragmentViewModel<Occupation>() {

    var activityViewModel: TalentMarketplaceActivityViewModel? = null

    init {
        // The state holds a blank Occupation from construction onward, so it has a value before
        // any search result is chosen.
        searchModel.postValue(Occupation())
    }

    override val source: ObservableState<Occupation>
        get() = searchModel

    override fun fetchResults(query: String): Observable<Result<List<Occupation>>> =
        RxUtils.fromRetrofitResult(apiManager.getEvsatiaApi().searchOccupations(query))
                .map(OccupationResultMapper)
                .onErrorReturn(ErrorToResultMapper)

    fun openSkillSelection() {
        // The transition value 0 is passed to the activity view model unchanged.
        navigateTo(SkillSelectionFragment(), 0)
    }

    private object OccupationResultMapper: Function<Result<List<Occupation>>, Result<List<Occupation>>> {
        override fun apply(it: Result<List<Occupation>>): Result<List<Occupation>> {
            // A failed search stays a failure; otherwise only the incoming value is carried into a
            // fresh success result, and that value may be null.
            return if (it.hasError()) it else Result.success(it.value)
        }
    }

    private object ErrorToResultMapper: Function<Throwable, Result<List<Occupation>>> {
        override fun apply(it: Throwable): Result<List<Occupation>> {
            return Result.failure(it)
        }
    }

    /**
     * If activityViewModel has not been assigned yet, the safe call skips it and no navigation
     * happens.
     */
    override fun navigateTo(fragment: CachedViewFragment?, transition: Int) {
        activityViewModel?.navigateTo(fragment, transition)
    }
}
