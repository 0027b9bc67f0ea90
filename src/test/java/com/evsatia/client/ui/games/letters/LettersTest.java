/*
 * Drives the Letters game frame by frame as a player who taps the game view whenever the newest
 * letter matches the one two before it, then checks what the server received. A letter is recorded
 * only on the frame where it goes from hidden (or showing "+") to visible, so a letter that stays
 * up for several frames is counted once. The recorded letters are then compared trial by trial
 * with the submitted data, so the test fails if the game drops, repeats or misjudges a trial.
 */
package com.evsatia.client.ui.games.letters;

import static com.evsatia.client.testing.StandInApp.nextFrame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.games.NewGameActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Letters: letters flash one by one and the player taps the screen whenever a letter repeats the one two before it. */
@RunWith(RobolectricTestRunner.class)
public class LettersTest extends StandInServerTest {

    @Test
    public void everyLetterIsSubmittedWithTheRepeatsTapped() {
        StandInApp.signIn();
        NewGameActivity game = StandInApp.openGame("letters");
        TextView letter = game.findViewById(R.id.letters_text);
        List<String> seen = new ArrayList<>();
        // Holds the previous frame's visibility so that only the hidden-to-shown edge records a
        // letter.
        boolean wasShown = false;
        int taps = 0;
        // The loop ends once the letters view has left the layout, which means the game is over.
        // The 1000-frame cap stops a stuck game from hanging the test.
        for (int frame = 0; frame < 1000 && game.findViewById(R.id.letters_text) != null; frame++) {
            nextFrame();
            // "+" counts as not shown, so it is never recorded as a letter.
            boolean shown = letter.isShown() && !"+".contentEquals(letter.getText());
            if (shown && !wasShown) {
                seen.add(letter.getText().toString());
                // For example, after A, B, A the third letter equals the first, so the view is
                // tapped. The size check keeps the index size - 3 from going negative.
                if (seen.size() > 2 && seen.get(seen.size() - 1).equals(seen.get(seen.size() - 3))) {
                    StandInApp.touch(game, game.findViewById(R.id.letters_view));
                    taps++;
                }
            }
            wasShown = shown;
        }

        assertEquals("You keep track of letters as they come.", StandInApp.insightAfterSubmission(game));
        JsonArray trials = server.lastGameSubmission("demo@example.com").getAsJsonArray("data");
        assertEquals(38, seen.size());
        assertEquals(38, trials.size());
        int repeats = 0;
        for (int i = 0; i < trials.size(); i++) {
            JsonObject trial = trials.get(i).getAsJsonObject();
            // This applies the tapping rule by index: trial i is a target only from the third
            // trial on, and only when it matches trial i - 2.
            assertEquals(i > 1 && seen.get(i).equals(seen.get(i - 2)), trial.get("target_present").getAsBoolean());
            assertTrue(trial.get("correct").getAsBoolean());
            if (trial.get("target_present").getAsBoolean()) repeats++;
        }
        assertTrue(taps > 0);
        // Each target was tapped once and every tap fell on a target, so the tap count must equal
        // the target count.
        assertEquals(taps, repeats);
    }
}
