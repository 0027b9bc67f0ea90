/*
 * Exposes a view's load intent stream, whose emissions start link validation in the presenter.
 */
package com.evsatia.client.presentation.markeplace

import io.reactivex.Observable

object LoadFunction : Function1<TransferScreenView, Observable<MarketPlaceInternalTransferData>> {
    override fun invoke(view: TransferScreenView): Observable<MarketPlaceInternalTransferData> {
        return view.load()
    }
}
