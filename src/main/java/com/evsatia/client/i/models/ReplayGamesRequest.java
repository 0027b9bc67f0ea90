/*
 * Request body for updateReplayGames, holding the boolean that method receives.
 */
package com.evsatia.client.i.models;

public class ReplayGamesRequest {
    public boolean replayGames;

    public ReplayGamesRequest(boolean replayGames) {
        this.replayGames = replayGames;
    }
}
