package com.evsatia.client.presentation.markeplace

import com.evsatia.client.support.api.ApiManager
import com.evsatia.client.util.Result
import com.evsatia.client.util.Utils
import io.reactivex.Observable

/**
 * Each method wraps one evsatiaApi call with Utils.callToObservable, so callers get a Result to
 * check with hasError() rather than a raw call.
 */
class TransferRepository(private val apiManager: ApiManager) {

    fun getTransferLinkData(hash: String?): Observable<Result<MarketplaceTransferData>> {
        return Utils.callToObservable(apiManager.evsatiaApi.getTransferLinkData(hash))
    }

    fun postTransferLinkData(hash: String?): Observable<Result<MarketplaceTransferData>> {
        return Utils.callToObservable(apiManager.evsatiaApi.postTransferLinkData(hash))
    }

    /**
     * The query map is forwarded to the API unchanged.
     */
    fun getCompanyMatches(queryMap: Map<String, Any>): Observable<Result<MarketplaceResponse>> {
        return Utils.callToObservable(apiManager.evsatiaApi.getCompanyMatches(queryMap))
    }

    fun getSpecificMatches(queryMap: Map<String, Any>): Observable<Result<MarketplaceResponse>> {
        return Utils.callToObservable(apiManager.evsatiaApi.getSpecificMatches(queryMap))
    }
}
