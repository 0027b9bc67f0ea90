package com.evsatia.client.presentation.markeplace

import io.reactivex.functions.Function

object ErrorToViewStateFunction : Function<Throwable, TransferScreenViewState> {
    /**
     * Every throwable maps to the same serverError state, and its details are dropped.
     */
    override fun apply(t: Throwable): TransferScreenViewState {
        return TransferScreenViewState(serverError = true)
    }

}
