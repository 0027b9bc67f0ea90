/*
 * Taps the short-mouthed face whenever it is on screen, idling 200 ms between attempts, until the
 * face view is gone or 1000 attempts are spent. Along the way it records every reward text that
 * shows, and each one must read the same ten-cent amount. The submission must hold 71 choices, all
 * of the short face. Each choice's correctness flag must match whether its face had a short mouth,
 * and the totals must agree with the per-trial history.
 */
package com.evsatia.client.ui.games.lengths;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.games.NewGameActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Lengths: face after face, the player taps the short-mouthed face; taps between faces are not
 * taken. A short mouth is then right, and a rewarded right answer shows what it earned.
 */
@RunWith(RobolectricTestRunner.class)
public class LengthsTest extends StandInServerTest {

    @Test
    public void everyFacesChoiceIsRecordedAndRewardsAddUp() {
        StandInApp.signIn();
        NewGameActivity game = StandInApp.openGame("lengths");
        runUntil(() -> game.findViewById(R.id.lengthsShort) != null);
        Set<String> earnedLines = new HashSet<>();
        // The 1000-attempt cap ends the loop if the faces never go away. More attempts than faces
        // are needed, since taps between faces are not taken.
        for (int tap = 0; tap < 1000 && game.findViewById(R.id.lengthsShort) != null; tap++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            TextView earned = game.findViewById(R.id.lengthsResultsText);
            if (earned != null && earned.isShown()) earnedLines.add(earned.getText().toString());
            View shortFace = game.findViewById(R.id.lengthsShort);
            if (shortFace != null) StandInApp.touch(game, shortFace);
        }

        assertEquals("You notice small differences quickly.", StandInApp.insightAfterSubmission(game));
        assertEquals(Collections.singleton("You earned $0.10"), earnedLines);
        JsonObject result = server.lastGameSubmission("demo@example.com").getAsJsonObject("data");
        JsonArray history = result.getAsJsonArray("history");
        assertEquals(71, history.size());
        // Every tap went to the short face, so the short-choice count equals the 71 choices made.
        assertEquals(71, result.get("short_choice").getAsInt());
        int shortMouths = 0, rewarded = 0;
        for (int i = 0; i < history.size(); i++) {
            JsonArray choice = history.get(i).getAsJsonArray();
            // The trial's face is coded 0 for a short mouth, and its reward 0 when it pays.
            boolean shortMouth = choice.get(3).getAsJsonObject().get("face").getAsInt() == 0;
            assertEquals(shortMouth, choice.get(1).getAsBoolean());
            if (shortMouth) shortMouths++;
            if (shortMouth && choice.get(3).getAsJsonObject().get("reward").getAsInt() == 0) rewarded++;
        }
        assertEquals(shortMouths, result.get("short_choice_correct").getAsInt());
        // Each rewarded short-mouth trial pays 0.10, so 12 such trials total 1.20; the comparison
        // allows 0.001 for rounding.
        assertEquals(rewarded * 0.10, result.get("total_amount").getAsDouble(), 0.001);
    }
}
