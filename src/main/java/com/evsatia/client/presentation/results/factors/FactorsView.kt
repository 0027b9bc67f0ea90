/*
 * Contract the presenter binds to: load emits intents, render receives states.
 */
package com.evsatia.client.presentation.results.factors

import io.reactivex.Observable

interface FactorsView : com.hannesdorfmann.mosby3.mvp.MvpView {
    fun render(state: FactorsViewState)
    fun load(): Observable<Any?>
}
