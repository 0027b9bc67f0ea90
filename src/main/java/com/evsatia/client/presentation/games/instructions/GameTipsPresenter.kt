/*
 * Turns each user confirmation into a stored session flag and a true state pushed back to the
 * view.
 */
package com.evsatia.client.presentation.games.instructions

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.evsatia.client.util.KeyValueStore
import javax.inject.Inject

class GameTipsPresenter @Inject constructor(
    val kvStore: KeyValueStore
) : MviBasePresenter<GameTipsView, Boolean>() {

    override fun bindIntents() {
        val userConfirmedIntent = intent(GameTipsView::userConfirmed)
            .map {
                // Written once per confirmation, inside map, before stateUpdate runs.
                kvStore.putBoolean("session:gameInstructionsShown", true)
                true
            }

        subscribeViewState(userConfirmedIntent, GameTipsView::stateUpdate)
    }
}
