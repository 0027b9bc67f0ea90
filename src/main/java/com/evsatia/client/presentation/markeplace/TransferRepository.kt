/*
 * Gives the presenter reactive access to the marketplace transfer and match endpoints through
 * ApiManager. The transfer calls take a link hash and return MarketplaceTransferData, and the
 * match calls take a query map and return a MarketplaceResponse.
 */
package com.evsatia.client.presentation.markeplace

import com.evsatia.client.support.api.ApiManager
import com.evsatia.client.util.Result
import com.evsatia.client.util.RxUtils
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Each method wraps one evsatiaApi call with RxUtils.fromRetrofitResult, so callers get a Result to
 * check with hasError() rather than a raw call.
 */
class TransferRepository @Inject constructor(private val apiManager: ApiManager) {

    /**
     * Fetches the details behind a link hash; the presenter's load path uses it to validate the
     * link.
     */
    fun getTransferLinkData(hash: String?): Observable<Result<MarketplaceTransferData>> {
        return RxUtils.fromRetrofitResult(apiManager.getEvsatiaApi().getTransfer(hash))
    }

    /**
     * Posts the hash to carry out the transfer; the presenter checks the reply's isAuthenticated
     * flag first.
     */
    fun postTransferLinkData(hash: String?): Observable<Result<MarketplaceTransferData>> {
        return RxUtils.fromRetrofitResult(apiManager.getEvsatiaApi().transferMarketplace(hash))
    }

    /**
     * getCompanyMatches and getSpecificMatches differ only in the API method they call, and both
     * pass the query map on unchanged.
     */
    fun getCompanyMatches(queryMap: Map<String, Any>): Observable<Result<MarketplaceResponse>> {
        return RxUtils.fromRetrofitResult(apiManager.getEvsatiaApi().fetchNewMarketplaceMatches(queryMap))
    }

    fun getSpecificMatches(queryMap: Map<String, Any>): Observable<Result<MarketplaceResponse>> {
        return RxUtils.fromRetrofitResult(apiManager.getEvsatiaApi().loadNewMarketplaceMatches(queryMap))
    }
}
