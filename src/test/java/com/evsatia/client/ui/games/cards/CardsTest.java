/*
 * Draws all eighty cards, cycling the four decks so each gets exactly twenty, then continues past
 * the summary and checks the submitted counts. Between draws the test waits for the current card
 * layout, so the next touch reaches the game only once the drawn card is showing.
 */
package com.evsatia.client.ui.games.cards;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static com.evsatia.client.testing.StandInApp.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.games.NewGameActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cards: the player draws eighty cards from the four decks, each showing, then reads the summary. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest extends StandInServerTest {

    @Test
    public void everyDrawFromTheDecksIsSubmitted() {
        StandInApp.signIn();
        NewGameActivity game = StandInApp.openGame("cards");
        int[] decks = {R.id.deck1, R.id.deck2, R.id.deck3, R.id.deck4};
        for (int draw = 0; draw < 80; draw++) {
            // draw % 4 cycles deck1 to deck4, so draw 5 hits deck2, and each deck is drawn 80 / 4
            // = 20 times.
            touch(game, game.findViewById(decks[draw % 4]));
            // There is no wait after the 80th draw, since the summary follows instead of another
            // card.
            if (draw < 79) runUntil(() -> game.findViewById(R.id.current_card_lyt).isShown());
        }
        assertTrue(((TextView) game.findViewById(R.id.last_gain)).getText().toString().matches("Last card: [-+]\\S+"));
        View next = game.findViewById(R.id.summary_continue);
        runUntil(next::isShown);
        touch(game, next);

        assertEquals("You learn from gains and losses which choices pay.", StandInApp.insightAfterSubmission(game));
        JsonObject data = server.lastGameSubmission("demo@example.com").getAsJsonObject("data");
        for (String deck : new String[] {"a", "b", "c", "d"}) {
            assertEquals(20, data.get("deck_clicks_" + deck).getAsInt());
        }
        // The breakdown holds eighty-one entries, one more than the number of cards drawn.
        assertEquals(81, data.getAsJsonArray("results_breakdown").size());
    }
}
