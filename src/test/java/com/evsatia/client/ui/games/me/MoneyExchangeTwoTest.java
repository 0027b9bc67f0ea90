/*
 * Plays both rounds of Money Exchange 2. In each round it picks an amount and then a fairness
 * rating on the same bar, then checks the four values the server received. choose turns a slot
 * index and a slot count into a touch at the middle of that slot, so the number of slots passed in
 * decides which value is submitted. In the second round the amount bar has 21 slots and the
 * recorded amount is negative, so slot 3 there means taking rather than sending.
 */
package com.evsatia.client.ui.games.me;

import static com.evsatia.client.testing.StandInApp.tapWhenShown;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.games.NewGameActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Money Exchange 2: two rounds of an amount chosen on a bar, each rated for fairness. */
@RunWith(RobolectricTestRunner.class)
public class MoneyExchangeTwoTest extends StandInServerTest {

    @Test
    public void bothRoundsAmountsAndFairnessRatingsAreSubmitted() {
        StandInApp.signIn();
        NewGameActivity game = StandInApp.openGame("money-exchange-2");
        for (int round = 0; round < 2; round++) {
            tapWhenShown(game, R.id.continueBtn); // what there is to share
            tapWhenShown(game, R.id.continueBtn); // once the transfer has run
            tapWhenShown(game, R.id.continueBtn); // the prompt
            tapWhenShown(game, R.id.continueBtn); // the other side's choice
            // Round one: slot 3 of 11 submits 1.50 sent. Round two: slot 3 of 21 submits -3.50.
            choose(game, 3, round == 0 ? 11 : 21); // 1.50 sent, then 3.50 taken
            tapWhenShown(game, R.id.continueBtn);
            tapWhenShown(game, R.id.continueBtn); // the summary
            // The rating is slot 8 in the first round and slot 7 in the second, each out of 11
            // slots.
            choose(game, 8 - round, 11); // the fairness
            tapWhenShown(game, R.id.continueBtn);
            // Only between the rounds is there an extra page to pass. After round two the game
            // goes on to its submission.
            if (round == 0) tapWhenShown(game, R.id.continueBtn); // on to the second round
        }

        assertEquals("You weigh what is fair to both sides.", StandInApp.insightAfterSubmission(game));
        JsonArray rounds = server.lastGameSubmission("demo@example.com").getAsJsonArray("data");
        assertEquals(1.5, rounds.get(0).getAsJsonObject().get("amount_sent").getAsDouble(), 0);
        assertEquals(8, rounds.get(0).getAsJsonObject().get("fairness").getAsInt());
        assertEquals(-3.5, rounds.get(1).getAsJsonObject().get("amount_sent").getAsDouble(), 0);
        assertEquals(7, rounds.get(1).getAsJsonObject().get("fairness").getAsInt());
    }

    /** Touches the bar's circle at this position among its count. */
    private static void choose(NewGameActivity game, int position, int count) {
        View bar = game.findViewById(R.id.me_seek);
        // Touches the middle of the given slot at x = (position + 0.5) × slot width. For example,
        // width 1100, count 11 and position 3 give a slot width of 100 and x = 350. The width is
        // divided as integers first, so any remainder is dropped.
        StandInApp.touchAt(game, bar, (position + 0.5f) * (bar.getWidth() / count));
    }
}
