/*
 * Searches countries on the remote API for a query and emits the outcome as a Result, mapping a
 * returned page to a success holding its country list.
 */
package com.evsatia.client.presentation.profile.search

import com.evsatia.client.profile.Country
import com.evsatia.client.support.api.ApiManager
import com.evsatia.client.util.Result
import com.evsatia.client.util.RxUtils
import io.reactivex.Observable
import javax.inject.Inject

class CountrySearchSource @Inject constructor(
        private val apiManager: ApiManager
) : SearchPresenter<Country>() {

    override fun search(query: String): Observable<Result<List<Country>>> {
        return RxUtils.fromRetrofitCall(apiManager.getEvsatiaApi().searchCountries(query))
                .map(CountryPageMapper)
                .onErrorReturn(CountryErrorMapper)
    }

}
