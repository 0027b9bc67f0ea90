/*
 * View contract: emits load requests and renders each state that results.
 */
package com.evsatia.client.presentation

import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

interface LceView<Load, in Data> : MvpView {
    fun load(): Observable<Load>
    fun render(state: LceViewState<Data>)
}
