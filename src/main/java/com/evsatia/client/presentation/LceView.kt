package com.evsatia.client.presentation

import d.e.a.l.b_2
import io.reactivex.Observable

/**
 * Data is contravariant, so a view rendering a wider type accepts narrower states.
 */
interface LceView<Load, in Data> : b_2 {
    fun load(): Observable<Load>
    fun render(state: LceViewState<Data>)
}
