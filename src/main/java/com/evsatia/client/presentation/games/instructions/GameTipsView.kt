/*
 * Confirmations flow from the view to the presenter, and a boolean state flows back.
 */
package com.evsatia.client.presentation.games.instructions

import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

interface GameTipsView : MvpView {

    fun userConfirmed(): Observable<Any>

    fun stateUpdate(state: Boolean)
}
