/*
 * Builds the view's state stream by merging the order load with the submit results. Loading is
 * emitted first. The load request gives DataAvailable or Err, and each confirmation sent through
 * the API gives Completed or Err. The merged stream goes to the view's render method.
 */
package com.evsatia.client.presentation.onboarding

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.evsatia.client.auth.SessionManager
import com.evsatia.client.support.api.ApiManager
import com.evsatia.client.util.RxUtils
import io.reactivex.Observable
import javax.inject.Inject

class UnattachedOrdersPresenter @Inject constructor(
    val apiManager: ApiManager,
    sessionManager: SessionManager
) : MviBasePresenter<UnattachedOrdersView, UnattachedOrdersViewState>() {
    /**
     * Allows you to create the Observable that emits the states of the View.
     * The framework subscribes immediately to this emitted observable and takes care of unsubscribing!
     */
    override fun bindIntents() {
        // Wrapping with intent lets the framework rebind the view's submit stream when a view
        // reattaches.
        val jobOrderObservable = intent(UnattachedOrdersView::attachOrders)
        val viewStateObservable = Observable
            .merge(

                // confirm attaching orders
                jobOrderObservable
                    .flatMap { RxUtils.fromRetrofitResult(apiManager.getEvsatiaApi().submitUnattachedOrders(it)) }
                    .map { result ->
                        if (result.hasError()) {
                            Err(result.error)
                        } else {
                            Completed
                        }
                    },

                // load orders
                RxUtils.fromRetrofitResult(apiManager.getEvsatiaApi().getUnattachedOrders())
                    .map { result ->
                        if (result.hasError()) {
                            Err(result.error)
                        } else {
                            DataAvailable(result.value.data)
                        }
                    }
            )
            .startWith(Loading)
        subscribeViewState(viewStateObservable, UnattachedOrdersView::render)
    }
}
