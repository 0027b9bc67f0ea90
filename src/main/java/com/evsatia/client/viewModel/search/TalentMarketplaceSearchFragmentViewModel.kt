/*
 * Base class for marketplace screens that search by text and let the user pick one item. A
 * subclass supplies source, the state holding the chosen item, and fetchResults. search sends each
 * fetched result into results as either an ERROR or a SUCCESS paired with its query. clearResults
 * sends an empty SUCCESS with an empty query. setItem writes the choice to source, which item then
 * shows.
 */
package com.evsatia.client.viewModel.search

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.evsatia.client.state.ObservableState
import com.evsatia.client.util.Result
import com.evsatia.client.util.Resource
import com.evsatia.client.util.ResultStatus
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceFragmentViewModel
import io.reactivex.Observable

abstract class TalentMarketplaceSearchFragmentViewModel<T> : TalentMarketplaceFragmentViewModel() {

    abstract val source: ObservableState<T>

    private val resultsData = MutableLiveData<Resource<Pair<String, List<T>>>>()

    val results: LiveData<Resource<Pair<String, List<T>>>>
        get() = resultsData
    val item: LiveData<T>
        get() = source.liveData

    fun clearResults() {
        // An empty SUCCESS, rather than an ERROR, lets observers treat the cleared state like a
        // search that found nothing.
        resultsData.setValue(Resource(ResultStatus.SUCCESS, data = Pair("", emptyList())))

    }

    abstract fun fetchResults(name: String): Observable<Result<List<T>>>

    fun setItem(item: T) {
        source.postValue(item)
    }

    fun search(query: String) {
        fetchResults(query)
            .map { result ->
                if (result.hasError()) {
                    resultsData.setValue(Resource(ResultStatus.ERROR, error = result.error.message))
                } else {
                    resultsData.setValue(Resource(ResultStatus.SUCCESS, data = Pair(query, result.value)))
                }
            }
            .subscribe()
    }
}
