/*
 * Base class for marketplace screens that search by text and show a shared list of items. A
 * subclass supplies source, whose LiveData backs items, and fetchResults. search sends each
 * emitted result into results, either as an ERROR resource with the error message or as a SUCCESS
 * resource pairing the query with the list. The loading flag changes only through showLoading and
 * hideLoading.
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

abstract class TalentMarketplaceMultipleSearchFragmentViewModel<T> : TalentMarketplaceFragmentViewModel() {

    abstract val source: ObservableState<List<T>>

    private val resultsData = MutableLiveData<Resource<Pair<String, List<T>>>>()
    private val loading = MutableLiveData<Boolean>()


    val results: LiveData<Resource<Pair<String, List<T>>>>
        get() = resultsData
    val loadingData: LiveData<Boolean>
        get() = loading
    val items: LiveData<List<T>>
        get() = source.liveData

    fun hideLoading() {
        loading.setValue(false)
    }

    fun showLoading() {
        loading.setValue(true)
    }

    abstract fun fetchResults(name: String): Observable<Result<List<T>>>


    /**
     * The query is kept in the pair so an observer can tell which search a list answers, for
     * example ("java", list).
     */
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
