/*
 * Supplies factor scores as an Observable of Result-wrapped lists. observeFactors delegates to an
 * ObservableCache built around factorsFromApi. That method turns the Retrofit call for factor
 * scores into an Observable and passes each list through IdentityMapper unchanged.
 */
package com.evsatia.client.presentation.results.factors

import com.evsatia.client.ObservableCache
import com.evsatia.client.support.api.ApiManager
import com.evsatia.client.util.RxUtils
import com.evsatia.client.util.Result
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Repository for factor data, works on caching and retrieval of factor data
 */

class FactorsRepository @Inject constructor(private val apiManager: ApiManager) {

    private var cachedFactors = ObservableCache(::factorsFromApi)

    fun observeFactors() : Observable<Result<List<Factor>>> =
        cachedFactors.observe()

    private fun factorsFromApi(): Observable<List<Factor>> {
        return RxUtils.fromRetrofitCall(apiManager.getEvsatiaApi().getFactorScores()).map(IdentityMapper.Companion.IDENTITY)

    }
}
