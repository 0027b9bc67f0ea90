/*
 * Wraps a game's GameData result as an event that NewGameActivity receives to show submission.
 */
package com.evsatia.client.ui.games;

import com.evsatia.client.game.GameData;

public class GameResultEvent {

    private GameData result;

    public GameResultEvent(GameData result) {

        this.result = result;
    }

    public GameData getResult() {
        return result;
    }
}
