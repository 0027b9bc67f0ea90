/*
 * Searches cities on the remote API for a query and emits the outcome as a Result, mapping a
 * returned page to a success holding its city list.
 */
package com.evsatia.client.presentation.profile.search

import com.evsatia.client.profile.City
import com.evsatia.client.support.api.ApiManager
import com.evsatia.client.util.Result
import com.evsatia.client.util.RxUtils
import io.reactivex.Observable
import javax.inject.Inject

class CitySearchSource @Inject constructor(
        private val apiManager: ApiManager
) : SearchPresenter<City>() {

    override fun search(query: String): Observable<Result<List<City>>> {
        return RxUtils.fromRetrofitCall(apiManager.getEvsatiaApi().searchCities(query))
                .map(CityPageMapper)
                .onErrorReturn(CityErrorMapper)
    }

}
