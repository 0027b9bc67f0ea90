/*
 * Fills the blank in each of the first six Decode series, typing 11 through 16, and checks that
 * the server receives those answers in order. For each series it waits until the counter shows
 * that series out of 20 and a visible input cell exists. It then types the number and touches
 * submit. blankCell finds the input as the only row whose text field is shown.
 */
package com.evsatia.client.ui.games.sequences;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.games.NewGameActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Decode: each number series shows a blank cell, the player types the missing number and submits. */
@RunWith(RobolectricTestRunner.class)
public class DecodeTest extends StandInServerTest {

    @Test
    public void theNumberTypedInEachSeriesBlankIsSubmitted() {
        StandInApp.signIn();
        NewGameActivity game = StandInApp.openGame("decode");
        RecyclerView cells = game.findViewById(R.id.recycler_view);
        TextView counter = game.findViewById(R.id.counterText);
        for (int series = 1; series <= 6; series++) {
            String shown = series + "/20";
            // A one-element array lets the lambda pass the found cell out, because a lambda can
            // only capture effectively final locals.
            EditText[] blank = new EditText[1];
            // Waiting for the counter first keeps the answer from going into the previous series'
            // cell.
            runUntil(() -> shown.contentEquals(counter.getText()) && (blank[0] = blankCell(cells)) != null);
            StandInApp.type(game, blank[0], String.valueOf(10 + series));
            StandInApp.touch(game, game.findViewById(R.id.submit_button));
        }

        assertEquals("You find the rule behind a sequence.", StandInApp.insightAfterSubmission(game));
        JsonArray answers = server.lastGameSubmission("demo@example.com").getAsJsonArray("data");
        // Only six of the twenty counted series are played, so exactly six answers are submitted.
        assertEquals(6, answers.size());
        for (int i = 0; i < 6; i++) {
            assertEquals(String.valueOf(11 + i), answers.get(i).getAsJsonObject().get("answer").getAsString());
        }
    }

    /** The cell of the series that takes the answer. */
    private static EditText blankCell(RecyclerView cells) {
        // Returns the first shown text field among the rows laid out so far. It returns null when
        // none is shown, which keeps runUntil waiting.
        for (int i = 0; i < cells.getChildCount(); i++) {
            EditText cell = cells.getChildAt(i).findViewById(R.id.txt);
            if (cell.isShown()) return cell;
        }
        return null;
    }
}
