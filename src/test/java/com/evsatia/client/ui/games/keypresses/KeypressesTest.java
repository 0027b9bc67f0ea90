/*
 * Picks the right hand and clicks through every filler and result page by its button. It then taps
 * the keypress container 42 times and checks the submitted gaps. The submission holds the time
 * between each pair of consecutive taps, and each gap must be at least 100 ms.
 */
package com.evsatia.client.ui.games.keypresses;

import static com.evsatia.client.testing.StandInApp.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.games.FillerFragment;
import com.evsatia.client.ui.games.NewGameActivity;
import com.evsatia.client.ui.games.ResultFragment;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Keypresses: the player picks a hand, then taps the screen as fast as they can, 42 times. The
 * task times the taps with System.currentTimeMillis; instrumented, that is the looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.evsatia.client.game.model")
public class KeypressesTest extends StandInServerTest {

    @Test
    public void theGapsBetweenTheTapsAreSubmitted() {
        StandInApp.signIn();
        NewGameActivity game = StandInApp.openGame("keypresses");
        touch(game, game.findViewById(R.id.right));
        // The loop re-reads the fragment in the content area after every frame and keeps tapping
        // while it is a filler or result page; the first other fragment ends the loop, leaving the
        // tap screen up.
        for (Fragment page; (page = game.getSupportFragmentManager().findFragmentById(R.id.content)) instanceof FillerFragment
                || page instanceof ResultFragment; StandInApp.nextFrame()) {
            touch(game, StandInApp.button(page.getView()));
        }
        View screen = game.findViewById(R.id.keypressesContainer);
        for (int tap = 0; tap < 42; tap++) {
            touch(game, screen);
        }

        assertEquals("You react quickly and keep a steady pace.", StandInApp.insightAfterSubmission(game));
        JsonArray gaps = server.lastGameSubmission("demo@example.com").getAsJsonArray("data");
        // n taps give n − 1 gaps, so 42 − 1 = 41.
        assertEquals(41, gaps.size());
        for (int i = 0; i < gaps.size(); i++) {
            assertTrue(gaps.get(i).getAsLong() >= 100);
        }
    }
}
