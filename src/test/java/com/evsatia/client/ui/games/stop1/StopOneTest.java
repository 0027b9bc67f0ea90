/*
 * Plays every Stop 1 trial, tapping when the pixel at the circle's middle has one given colour
 * value and holding back otherwise. It then checks that all 66 recorded trials are correct and
 * that each tap appears as a reaction time. The main looper advances 50 ms at a time. The Config
 * instruments the game model package, so its clock reads follow these steps. Native graphics mode
 * makes the bitmap return real pixel colours. A trial is counted on the step where the circle goes
 * from hidden to shown.
 */
package com.evsatia.client.ui.games.stop1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.games.NewGameActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Stop 1: a circle flashes trial after trial; the player taps the screen for one colour and holds
 * back for the other. The task times responses with System.currentTimeMillis; instrumented, that
 * is the looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.evsatia.client.game.model")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StopOneTest extends StandInServerTest {

    @Test
    public void tapsOnTheGoCircleAndNoneOnTheStopCircleAreAllCorrect() {
        StandInApp.signIn();
        NewGameActivity game = StandInApp.openGame("stop-1");
        int trials = 0, taps = 0;
        boolean wasShown = false;
        // The loop runs until the circle view leaves the layout, with no cap on steps.
        while (game.findViewById(R.id.circle) != null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ImageView circle = game.findViewById(R.id.circle);
            boolean shown = circle != null && circle.isShown();
            if (shown && !wasShown) {
                trials++;
                // The colour at the circle's middle, as the player sees it.
                Bitmap shape = ((BitmapDrawable) circle.getDrawable()).getBitmap();
                // The pixel is read once per trial, on its first shown step. Only this one colour
                // value leads to a tap.
                if (shape.getPixel(shape.getWidth() / 2, shape.getHeight() / 2) == 0xFFE53935) {
                    StandInApp.touch(game, game.findViewById(R.id.container));
                    taps++;
                }
            }
            wasShown = shown;
        }

        assertEquals("You hold back a response when the signal says stop.", StandInApp.insightAfterSubmission(game));
        JsonArray recorded = server.lastGameSubmission("demo@example.com").getAsJsonArray("data");
        assertEquals(66, trials);
        assertEquals(trials, recorded.size());
        int responses = 0;
        for (int i = 0; i < recorded.size(); i++) {
            JsonObject trial = recorded.get(i).getAsJsonObject();
            assertTrue(trial.get("correct").getAsBoolean());
            // A positive reaction_time marks a trial the player responded to. Trials held back
            // record no positive time.
            if (trial.get("reaction_time").getAsLong() > 0) responses++;
        }
        assertEquals(taps, responses);
        // Both kinds of trial must occur: at least one tap and at least one trial held back.
        assertTrue(taps > 0 && taps < trials);
    }
}
