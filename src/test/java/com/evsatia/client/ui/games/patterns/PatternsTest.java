/*
 * Answers three Patterns questions by touching a chosen box in the answer list, the first two
 * correctly and the third wrongly. It then checks that the server records each answer's
 * correctness. Before each touch it waits until the progress text shows the question's number out
 * of 3 and the list holds six answer boxes. This keeps a touch from landing on the previous
 * question's list.
 */
package com.evsatia.client.ui.games.patterns;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.games.NewGameActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Patterns: for each pattern the player taps the answer box that completes it. */
@RunWith(RobolectricTestRunner.class)
public class PatternsTest extends StandInServerTest {

    @Test
    public void theAnswerTappedForEachPatternIsSubmitted() {
        StandInApp.signIn();
        NewGameActivity game = StandInApp.openGame("patterns");
        RecyclerView answers = game.findViewById(R.id.recycler);
        TextView progress = game.findViewById(R.id.progress);
        // The first pattern's answer is the first box, the second's the second; the third is answered wrongly.
        int[] tapped = {0, 1, 5};
        for (int question = 0; question < 3; question++) {
            String shown = (question + 1) + " / 3";
            // For example, for question index 1 it waits for "2 / 3".
            runUntil(() -> shown.contentEquals(progress.getText()) && answers.getChildCount() == 6);
            StandInApp.touch(game, answers.getChildAt(tapped[question]).findViewById(R.id.rect));
        }

        assertEquals("You complete patterns by working out their logic.", StandInApp.insightAfterSubmission(game));
        JsonArray submitted = server.lastGameSubmission("demo@example.com").getAsJsonArray("data");
        assertEquals(3, submitted.size());
        for (int question = 0; question < 3; question++) {
            JsonObject answer = submitted.get(question).getAsJsonObject();
            // Only the first two touches hit the right boxes, so correct is true for questions 0
            // and 1 and false for question 2. Complete must be true for all three.
            assertEquals(question < 2, answer.get("correct").getAsBoolean());
            assertTrue(answer.get("complete").getAsBoolean());
        }
    }
}
