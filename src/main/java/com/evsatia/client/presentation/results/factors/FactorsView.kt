package com.evsatia.client.presentation.results.factors

import io.reactivex.Observable

/**
 * render receives every state; each load emission restarts fetching.
 */
interface FactorsView : d.e.a.l.b_2 {
    fun render(state: FactorsViewState)
    fun load(): Observable<Any?>
}
