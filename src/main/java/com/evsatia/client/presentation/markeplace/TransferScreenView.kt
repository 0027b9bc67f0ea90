/*
 * Contract between TransferPresenter and the transfer screen: two intent streams go in, and each
 * rendered state comes back through render.
 */
package com.evsatia.client.presentation.markeplace

import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

interface TransferScreenView : MvpView {

    fun render(viewState: TransferScreenState)

    fun load(): Observable<MarketPlaceInternalTransferData>

    fun agreeToTransfer(): Observable<String>
}
