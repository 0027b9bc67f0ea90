/*
 * Plays the easy-or-hard task by choosing easy in every trial. Each trial taps five times at 100
 * ms spacing and then idles three seconds for the result, until the choice view disappears or
 * sixty trials pass. A trial costs about 3.5 s of looper time, so two minutes hold some thirty-odd
 * trials, which the size check needs to be above 30. Each submitted trial must count five taps. It
 * must also carry a running earnings total equal to the sum of the amounts earned so far.
 */
package com.evsatia.client.ui.games.eoh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.games.NewGameActivity;
import com.google.gson.JsonArray;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Easy or Hard: trial after trial the player picks the easy task and taps it done, until the two
 * minutes are up. The task reads the time from System.currentTimeMillis; instrumented, that is the
 * looper's clock, which the test advances as the trials go by.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.evsatia.client.game.model")
public class EohTest extends StandInServerTest {

    @Test
    public void everyTrialIsRecordedWithTheTotalEarnedSoFar() {
        StandInApp.signIn();
        NewGameActivity game = StandInApp.openGame("easy-or-hard");
        // The sixty-trial cap ends the loop even if the choice view never goes away.
        for (int trial = 0; trial < 60 && game.findViewById(R.id.eohChoose) != null; trial++) {
            StandInApp.touch(game, game.findViewById(R.id.eohChooseEasy));
            for (int tap = 0; tap < 5; tap++) {
                tapQuickly(game, game.findViewById(R.id.eohView));
            }
            // The result shows for three seconds before the next choice.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        }

        assertEquals("You take on harder work when the reward is worth it.", StandInApp.insightAfterSubmission(game));
        JsonArray trials = server.lastGameSubmission("demo@example.com").getAsJsonArray("data");
        assertTrue(trials.size() > 30);
        float total = 0;
        for (int i = 0; i < trials.size(); i++) {
            total += trials.get(i).getAsJsonObject().getAsJsonObject("earned").get("amount").getAsFloat();
            // Floats summed one at a time can drift, so the running total is compared within
            // 0.001.
            assertEquals(total, trials.get(i).getAsJsonObject().getAsJsonObject("earnings").get("amount").getAsFloat(), 0.001);
            assertEquals(5, trials.get(i).getAsJsonObject().get("count").getAsInt());
        }
    }

    /** A finger's tap at the view's centre through the window, then the 100 ms a hurried player takes to the next one. */
    private static void tapQuickly(NewGameActivity game, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // This is the centre in window coordinates: a 300×80 view at (100, 200) gives (250, 240).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = game.getWindow().getDecorView();
        // Sent through the decor view, so the touch is routed down the hierarchy to whatever view
        // is under that point; the up follows the down by 10 ms.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
