/*
 * Turns any Throwable into a state that only flags resourceError, for use in the presenter's
 * onErrorReturn.
 */
package com.evsatia.client.presentation.markeplace

import io.reactivex.functions.Function

object ErrorToViewStateFunction : Function<Throwable, TransferScreenState> {
    override fun apply(t: Throwable): TransferScreenState {
        return TransferScreenState(resourceError = true)
    }

}
