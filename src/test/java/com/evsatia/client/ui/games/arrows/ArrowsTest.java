/*
 * Plays all 135 arrows trials with a Left answer at a fixed point in each row, then checks the
 * submission. Timing comes entirely from idling the main looper to absolute targets worked out
 * from firstRow, so time spent inside touch does not pile up across trials. Each submitted row
 * must hold a time since the arrows from 0 to 1199 ms, the answer Left, and a block name. There
 * must be five blocks of 27 trials each, since 5 × 27 = 135.
 */
package com.evsatia.client.ui.games.arrows;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.games.NewGameActivity;
import com.google.gson.JsonArray;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Arrows: after the first second's cross, a row of arrows shows every 1.2 seconds; the player
 * answers each with the Left button. The task reads the time from System.currentTimeMillis;
 * instrumented, that is the looper's clock, which the test advances trial by trial.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.evsatia.client.game.model")
public class ArrowsTest extends StandInServerTest {

    @Test
    public void everyTrialsAnswerIsRecorded() {
        StandInApp.signIn();
        NewGameActivity game = StandInApp.openGame("arrows");
        // The Left button exists only once the game screen is laid out, so waiting for it fixes
        // the starting point for the clock.
        runUntil(() -> game.findViewById(R.id.arrowsLeft) != null);
        // This is the target for the first answer; trial n is answered at firstRow + 1200·n, so
        // trial 2 comes at firstRow + 2400.
        long firstRow = SystemClock.uptimeMillis() + 1300;
        for (int trial = 0; trial < 135; trial++) {
            // Each answer comes at the same point of its row's 1.2 seconds, however long the touch took.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(firstRow + 1200L * trial - SystemClock.uptimeMillis()));
            StandInApp.touch(game, game.findViewById(R.id.arrowsLeft));
        }

        assertEquals("You filter out distractions well.", StandInApp.insightAfterSubmission(game));
        JsonArray responses = server.lastGameSubmission("demo@example.com").getAsJsonArray("data");
        assertEquals(135, responses.size());
        Map<String, Integer> perBlock = new HashMap<>();
        for (int i = 0; i < responses.size(); i++) {
            JsonArray response = responses.get(i).getAsJsonArray();
            long sinceArrows = response.get(0).getAsLong();
            // Keeps each answer inside the 1.2-second window of its own row.
            assertTrue(sinceArrows >= 0 && sinceArrows < 1200);
            assertEquals("Left", response.get(2).getAsString());
            perBlock.merge(response.get(3).getAsString(), 1, Integer::sum);
        }
        assertEquals(5, perBlock.size());
        for (int count : perBlock.values()) assertEquals(27, count);
    }
}
