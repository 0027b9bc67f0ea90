/*
 * Fetches a game through the game manager and returns it only when it is not complete or when the
 * admin flag is set. A null result from the manager stays null either way.
 */
package com.evsatia.client.ui.games

import com.evsatia.client.game.Game
import com.evsatia.client.game.GameManager
import com.evsatia.client.core.model.FeatureFlags
import com.evsatia.client.util.KeyValueStore
import javax.inject.Inject

class GameFilter @Inject constructor(private val gameManager: GameManager, private val kvStore: KeyValueStore) {

    /**
     * Read once when the filter is built, so later changes to the stored flag are not seen by this
     * instance.
     */
    private val isAdmin = kvStore.getBoolean(FeatureFlags.IS_ADMIN, false)

    // Completed games are hidden unless the user is an admin.
    fun getVisibleGame(game: Game?): Game? = gameManager.getGame(game).takeIf {
        it?.complete == false || isAdmin
    }

}
