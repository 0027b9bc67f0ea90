package com.evsatia.client.presentation.games.instructions

import d.e.a.l.b_2
import io.reactivex.Observable

/**
 * Contract between GameTipsFragment and GameTipsPresenter.
 */
interface GameTipsView : b_2 {

    /**
     * Emits once each time the user confirms.
     */
    fun userConfirmed(): Observable<Any>

    /**
     * Receives true after the confirmation is saved.
     */
    fun stateUpdate(state: Boolean)
}
