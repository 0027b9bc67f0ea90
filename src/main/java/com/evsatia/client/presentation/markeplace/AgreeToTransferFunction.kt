/*
 * Exposes a view's agree-to-transfer intent stream, which carries a link hash to the presenter's
 * intent() call.
 */
package com.evsatia.client.presentation.markeplace

import io.reactivex.Observable

object AgreeToTransferFunction : Function1<TransferScreenView, Observable<String>> {
    override fun invoke(view: TransferScreenView): Observable<String> {
        return view.agreeToTransfer()
    }
}
