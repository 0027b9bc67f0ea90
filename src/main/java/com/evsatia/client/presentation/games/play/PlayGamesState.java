/*
 * Render state for the play-games screen, created by the presenter for each session that has a
 * user.
 */
package com.evsatia.client.presentation.games.play;

public class PlayGamesState {

    public PlayGamesState(boolean showWelcome) {
    }
}
