/*
 * Signs in as the demo user and builds PlayGamesActivity. It checks that balloons is started first
 * and that the progress text counts one game complete out of the pager's games. Balloons is then
 * played by pumping each of its 39 balloons once and collecting those the pump did not burst. The
 * server's last game submission is checked for its history and total, and Next is tapped until an
 * activity starts, which must be keypresses.
 */
package com.evsatia.client.presentation.games.play;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static com.evsatia.client.testing.StandInApp.tapWhenShown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.game.Game;
import com.evsatia.client.presentation.games.GamePagerView;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.games.NewGameActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Playing the games: the list comes from the server and the first required game not yet played
 * opens; Balloons, played through its pump and collect buttons, is submitted, its trait insight
 * shown, and Next opens the following game.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest extends StandInServerTest {

    @Test
    public void aFinishedGameIsSubmittedItsInsightShownAndNextOpensTheFollowingGame() {
        StandInApp.signIn();
        // FlowControlActivity picks the server on every start before any game screen opens.
        BaseApplication.component.keyValueStore().putString("countryApiKey", "generalCountryApi");

        ActivityController<PlayGamesActivity> games = Robolectric.buildActivity(PlayGamesActivity.class).setup();
        Intent firstGame = nextStarted(games.get());
        // The demo user has played Towers already.
        assertEquals("balloons", ((Game) firstGame.getSerializableExtra("game")).slug);
        // The expected total comes from the pager's adapter, so the text is checked against
        // however many games were listed; with four listed it must read "1 of 4 complete".
        int listed = ((GamePagerView) games.get().findViewById(R.id.game_pager)).getAdapter().getCount();
        assertEquals("1 of " + listed + " complete", ((TextView) games.get().findViewById(R.id.progress_text)).getText().toString());
        games.pause().stop();

        // Balloons: each balloon is pumped once, and collected unless that pump burst it.
        NewGameActivity playing = StandInApp.openGame("balloons");
        runUntil(() -> playing.findViewById(R.id.balloonsProgress) != null);
        TextView trial = playing.findViewById(R.id.balloonsProgress);
        for (int balloon = 1; balloon <= 39; balloon++) {
            // Each round waits for its own trial label, such as "7 of 39", and for an enabled
            // pump. A tap therefore never lands on the previous balloon while it fades.
            String shown = balloon + " of 39";
            runUntil(() -> shown.contentEquals(trial.getText()) && playing.findViewById(R.id.balloonsPump) != null
                    && playing.findViewById(R.id.balloonsPump).isEnabled());
            tapWhenShown(playing, R.id.balloonsPump);
            // A burst balloon disables both buttons while it fades, then the next balloon shows; the last one ends the game.
            View collect = playing.findViewById(R.id.balloonsCollect);
            // Collect is tapped only while the label still names this balloon and the button is
            // enabled. After a burst one of these checks fails, and the loop moves on to wait for
            // the next balloon.
            if (shown.contentEquals(trial.getText()) && collect != null && collect.isEnabled()) {
                tapWhenShown(playing, R.id.balloonsCollect);
            }
        }
        assertEquals("You weigh reward against risk and stop before it is too late.",
                StandInApp.insightAfterSubmission(playing));
        JsonObject result = server.lastGameSubmission("demo@example.com").getAsJsonObject("data");
        JsonArray history = result.getAsJsonArray("history");
        // There must be exactly one history entry per balloon, whatever mix of bursts and
        // collections the pumps produced.
        assertEquals(39, history.size());
        int collected = 0;
        for (int i = 0; i < history.size(); i++) {
            JsonArray choice = history.get(i).getAsJsonArray();
            // [colour, collected, pumps]: a collected balloon had its one pump, a burst one none.
            assertEquals(choice.get(1).getAsBoolean() ? 1 : 0, choice.get(2).getAsInt());
            if (choice.get(1).getAsBoolean()) collected++;
        }
        // Each collected balloon adds 0.05, so 20 collected must total 1.0. The 0.001 tolerance
        // absorbs rounding in the floating-point sum.
        assertEquals(collected * 0.05, result.getAsJsonObject("total_amount").get("amount").getAsDouble(), 0.001);

        // A tap before the refreshed games list is in only asks for it again, so the user taps again.
        for (int tap = 0; tap < 3 && shadowOf(playing).peekNextStartedActivity() == null; tap++) {
            tapWhenShown(playing, R.id.button_next_game);
            runUntil(() -> shadowOf(playing).peekNextStartedActivity() != null);
        }
        assertEquals("keypresses", ((Game) nextStarted(playing).getSerializableExtra("game")).slug);
    }
}
