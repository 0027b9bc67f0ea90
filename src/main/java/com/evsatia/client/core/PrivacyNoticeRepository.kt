/*
 * Exposes the consent and privacy notice calls of the API from apiManager.getEvsatiaApi() as
 * Observables of Result, and each one is converted by RxUtils.fromRetrofitResult. The repository
 * keeps no state beyond the injected ApiManager, so its methods can be called in any order and do
 * not depend on one another. The two list-returning submit calls pass their converted Result
 * through a mapper, so subscribers get an empty list in place of the server body.
 */
package com.evsatia.client.core

import com.evsatia.client.consent.ConsentBasisRequest
import com.evsatia.client.consent.ConsentGroup
import com.evsatia.client.consent.ConsentMap
import com.evsatia.client.consent.CustomerNotice
import com.evsatia.client.consent.client.ClientConsent
import com.evsatia.client.consent.client.ConsentSelection
import com.evsatia.client.support.api.ApiManager
import com.evsatia.client.util.Result
import com.evsatia.client.util.RxUtils
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

class PrivacyNoticeRepository @Inject constructor(private val apiManager: ApiManager) {
    fun postNoticeConsent(noticeId: Int, request: ConsentBasisRequest): Observable<Result<ConsentGroup>> {
        return RxUtils.fromRetrofitResult(apiManager.getEvsatiaApi().submitNotice(noticeId, request))

    }

    fun fetchQuestions(): Observable<Result<List<CustomerNotice>>> {
        return RxUtils.fromRetrofitResult(apiManager.getEvsatiaApi().consentsNeeded)
    }

    fun fetchNotice(): Observable<Result<ConsentGroup>> {
        return RxUtils.fromRetrofitResult(apiManager.getEvsatiaApi().getLatestNotice())
    }

    fun fetchFilteredCategories(request: ConsentMap): Observable<Result<List<CustomerNotice>>> {
        // Unlike fetchQuestions, which yields the same list type, this method never passes the
        // server's items to subscribers, only what EmptyQuestionListMapper returns.
        return RxUtils.fromRetrofitResult(apiManager.getEvsatiaApi().submitCustomerNotices(request)).map(EmptyQuestionListMapper)
    }

    fun fetchCategories(): Observable<Result<List<ClientConsent>>> {
        return RxUtils.fromRetrofitResult(apiManager.getEvsatiaApi().clientConsentsNeeded)
    }

    fun fetchCategoriesBySelection(request: ConsentSelection): Observable<Result<List<ClientConsent>>> {
        // Unlike fetchCategories, subscribers here never receive the server's ClientConsent items,
        // only the mapper's output.
        return RxUtils.fromRetrofitResult(apiManager.getEvsatiaApi().submitConsents(request)).map(EmptyCategoryListMapper)
    }

    // Replaces every response with an empty list.
    private object EmptyCategoryListMapper : Function<Result<List<ClientConsent>>, Result<List<ClientConsent>>>{
        /**
         * The incoming Result is ignored even when it is a failure, and a new ArrayList is built
         * for each emission.
         */
        override fun apply(it: Result<List<ClientConsent>>): Result<List<ClientConsent>> =
                Result.success(ArrayList<ClientConsent>())
    }

    // Replaces every response with an empty list.
    private object EmptyQuestionListMapper : Function<Result<List<CustomerNotice>>, Result<List<CustomerNotice>>>{
        override fun apply(it: Result<List<CustomerNotice>>): Result<List<CustomerNotice>> =
                Result.success(ArrayList<CustomerNotice>())
    }

    /**
     * These are plain vals rather than const, so Java callers reach them through the Companion
     * getters and not as static fields.
     */
    companion object {
        val privacyNoticeKey = "show_privacy_notice"

        /**
         * Sent through LocalBroadcastManager when a request gets 412; MvpEvsatiaActivity listens for it.
         */
        val broadcastAction = "com.evsatia.client.PRIVACY_NOTICE_REQUIRED"
    }
}
