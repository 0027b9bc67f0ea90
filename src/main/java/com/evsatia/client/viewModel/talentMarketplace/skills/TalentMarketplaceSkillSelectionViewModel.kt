/*
 * Loads the skills for the occupation held in occupationSearchModel and offers them as a list of
 * names for multiple selection. fetchResults asks for the occupation profile by that occupation's
 * id. SkillNameMapper then flattens the first profile's necessary and defining skills into plain
 * strings. The picked skills live in searchModel, and clearOccupation empties the occupation state
 * again.
 */
package com.evsatia.client.viewModel.talentMarketplace.skills

import com.evsatia.client.skills.Skill
import com.evsatia.client.skills.SkillsResponse
import com.evsatia.client.util.Result
import com.evsatia.client.util.RxUtils
import com.evsatia.client.search.SkillSearchModel
import com.evsatia.client.search.SkillSearchState
import com.evsatia.client.viewModel.search.TalentMarketplaceMultipleSearchFragmentViewModel
import com.evsatia.client.state.ObservableState
import com.evsatia.client.support.api.ApiManager
import com.evsatia.client.view.talentMarketplace.CachedViewFragment
import com.evsatia.client.view.talentMarketplace.skills.TalentMarketplaceSkillsFragment
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceActivityViewModel

import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

class TalentMarketplaceSkillSelectionViewModel @Inject constructor(
    private val apiManager: ApiManager,
    private val searchModel: SkillSearchModel,
    private val occupationSearchModel: SkillSearchState): TalentMarketplaceMultipleSearchFragmentViewModel<String>() {

    var activityViewModel: TalentMarketplaceActivityViewModel? = null

    /**
     * The cast checks only that searchModel is an ObservableState at runtime. The List<String>
     * element type is erased and is not checked.
     */
    @Suppress("UNCHECKED_CAST")
    override val source: ObservableState<List<String>>
        get() = searchModel as ObservableState<List<String>>

    override fun fetchResults(query: String): Observable<Result<List<String>>> {
        // The request uses only the current occupation's id, not the query text, and falls back to
        // 0 when the occupation state holds no value.
        return RxUtils.fromRetrofitResult(apiManager.getEvsatiaApi().getOccupationProfile(occupationSearchModel.liveData.value?.id ?: 0))
            .map(SkillNameMapper())
    }

    fun getOccupationLabel(): String {
        // Returns an empty string when no occupation is held or when its label is null.
        return occupationSearchModel.liveData.value?.label ?: ""
    }

    fun openSkills() {
        // Any loading indicator is hidden before this screen is replaced by the skills screen.
        hideLoading()
        navigateTo(TalentMarketplaceSkillsFragment(), 0)
    }

    fun clearOccupation() {
        // Resets the occupation state so that a later profile fetch no longer sees the previous
        // occupation.
        occupationSearchModel.reset()
    }

    override fun navigateTo(fragment: CachedViewFragment?, transition: Int) {
        activityViewModel?.navigateTo(fragment, transition)
    }

    /**
     * Reads only the first SkillsResponse and puts its necessary skills ahead of its defining
     * ones. For example, necessary [A, B] and defining [C] give [A, B, C]. Duplicates are kept.
     */
    private class SkillNameMapper : Function<Result<List<SkillsResponse>>, Result<List<String>>> {
        override fun apply(result: Result<List<SkillsResponse>>): Result<List<String>> {
            if (!result.hasError()) {
                // If the value is null, the list is empty, or a skill list is missing, that part
                // counts as empty, so the success Result may hold an empty list.
                val necessarySkills: List<Skill> = result.value?.getOrNull(0)?.necessarySkills ?: emptyList()
                val definingSkills: List<Skill> = result.value?.getOrNull(0)?.definingSkills ?: emptyList()
                val allSkills = necessarySkills + definingSkills

                // Skills without a name are kept as empty strings
                val names: List<String> = allSkills.map { it.name ?: "" }
                return Result(names)
            }

            // A failed fetch keeps its original error, wrapped in a new failure Result.
            return Result.failure(result.error)
        }
    }
}
