/*
 * Walks Money Exchange 1 page by page by touching the continue button, one call per page in the
 * order the pages come. On the transfer page it first types only "." and checks that the prompt
 * error is shown. It then types 4, moves on, and sets the fairness rating on the bar. Finally it
 * checks that the server received a transfer of 4 and a fairness of 8.
 */
package com.evsatia.client.ui.games.me;

import static com.evsatia.client.testing.StandInApp.tapWhenShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.games.NewGameActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Money Exchange 1: the player sends part of the stake, sees what comes back and rates it. */
@RunWith(RobolectricTestRunner.class)
public class MoneyExchangeOneTest extends StandInServerTest {

    @Test
    public void theAmountSentAndTheFairnessRatedAreSubmitted() {
        StandInApp.signIn();
        NewGameActivity game = StandInApp.openGame("money-exchange-1");
        tapWhenShown(game, R.id.continueBtn); // welcome
        tapWhenShown(game, R.id.continueBtn); // a partner is found once the bar has filled
        tapWhenShown(game, R.id.continueBtn); // introduction
        tapWhenShown(game, R.id.continueBtn); // confirmation
        // A dot alone is no amount: the prompt says so and the player stays on it.
        StandInApp.type(game, game.findViewById(R.id.meOne_transferField), ".");
        tapWhenShown(game, R.id.continueBtn);
        assertTrue(game.findViewById(R.id.me1_transferPromptError).isShown());
        // The transfer of 4 that the submission holds comes from this entry.
        StandInApp.type(game, game.findViewById(R.id.meOne_transferField), "4");
        tapWhenShown(game, R.id.continueBtn);
        tapWhenShown(game, R.id.continueBtn); // the transfer there and back
        tapWhenShown(game, R.id.continueBtn); // what came back
        View rating = game.findViewById(R.id.me_seek);
        // The bar is treated as 11 equal slots, numbered 0 to 10. A touch at 8.5 slot widths lands
        // in the middle of slot 8, so the submitted rating is 8. For example, a width of 1100
        // gives a slot width of 100 and a touch at x = 850. The integer division drops any
        // remainder of the width.
        StandInApp.touchAt(game, rating, 8.5f * (rating.getWidth() / 11));
        tapWhenShown(game, R.id.continueBtn);

        assertEquals("You trust others while keeping your own interest in view.", StandInApp.insightAfterSubmission(game));
        JsonObject data = server.lastGameSubmission("demo@example.com").getAsJsonObject("data");
        // A delta of 0 means the float must be exactly 4.
        assertEquals(4, data.get("transfer").getAsFloat(), 0);
        assertEquals(8, data.get("fairness").getAsInt());
    }
}
