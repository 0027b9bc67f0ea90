/*
 * Render state for the submission screen. Each factory sets exactly one of loading, insight, games
 * or error and leaves the rest at their defaults, so the fragment can check them in turn.
 */
package com.evsatia.client.presentation.games.submission;

import com.evsatia.client.game.Game;
import com.evsatia.client.career.TraitInsights;

import java.util.List;

public class GameSubmissionState {
    public boolean loading;
    public TraitInsights insight;
    public List<Game> games;
    public Throwable error;

    public static GameSubmissionState loading() {
        GameSubmissionState s = new GameSubmissionState();
        s.loading = true;

        return s;
    }

    @Override
    public String toString() {
        // Labels the state for logs, checking error first, then loading, games and insight.
        if (error != null) {
            return "ERROR";
        } else if(loading) {
            return "LOADING";
        } else if(games != null) {
            return "GAMES";
        } else if(insight != null) {
            return "INSIGHT";
        } else {
            return "FUCK YOU";
        }

    }

    public static GameSubmissionState insight(TraitInsights insight) {
        GameSubmissionState s = new GameSubmissionState();
        s.insight = insight;

        return s;
    }

    public static GameSubmissionState games(List<Game> games) {
        GameSubmissionState s = new GameSubmissionState();
        s.games = games;

        return s;
    }

    /**
     * Used both for failed results and for exceptions caught at the end of the presenter's stream.
     */
    public static GameSubmissionState error(Throwable e) {
        GameSubmissionState s = new GameSubmissionState();
        s.error = e;

        return s;
    }
}
