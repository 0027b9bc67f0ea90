/*
 * Contract between screen and presenter: render receives states, and attachOrders supplies submit
 * events.
 */
package com.evsatia.client.presentation.onboarding

import com.hannesdorfmann.mosby3.mvp.MvpView
import com.evsatia.client.i.models.OrderConfirmation
import io.reactivex.Observable

interface UnattachedOrdersView : MvpView {
    fun render(state: UnattachedOrdersViewState)

    fun attachOrders(): Observable<OrderConfirmation>
}
