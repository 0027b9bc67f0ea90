/*
 * Clicks through the instruction pages, then the two pages whose button is found in the content
 * area. For each of two blocks it opens the block and picks the top-left shape in three figures.
 * The looper is idled 1000 ms before each pick, well past the 400 ms in which a pick is refused.
 * The submission must hold all six figures, with the first answer 1a and the last 2a.
 */
package com.evsatia.client.ui.games.hiddenFigures;

import static com.evsatia.client.testing.StandInApp.tapWhenShown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
 * Shapes: two more instruction pages, then two blocks of three figures, each block opened from the
 * page of its five shapes; the player picks the top-left shape in every figure. The task refuses a
 * pick in a figure's first 400 ms by System.currentTimeMillis; instrumented, that is the looper's
 * clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.evsatia.client.game.model")
public class ShapesTest extends StandInServerTest {

    @Test
    public void theShapePickedInEachFigureIsSubmitted() {
        StandInApp.signIn();
        NewGameActivity game = StandInApp.openGame("shapes");
        tapWhenShown(game, R.id.btn_continue_linear);
        tapWhenShown(game, R.id.btn_continue_linear);
        for (int page = 0; page < 2; page++) { // "ready", then the result page
            // Each page's button is looked up inside the content container rather than by a fixed
            // id.
            StandInApp.touch(game, StandInApp.button(game.findViewById(R.id.content)));
        }
        for (int block = 0; block < 2; block++) {
            tapWhenShown(game, R.id.results_next_button);
            for (int figure = 0; figure < 3; figure++) {
                // Without this idle, every pick would land inside the figure's first 400 ms of
                // looper time and be refused.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
                StandInApp.touch(game, game.findViewById(R.id.x_top_left));
            }
        }

        assertEquals("You spot a figure hidden in a complex picture.", StandInApp.insightAfterSubmission(game));
        JsonArray figures = server.lastGameSubmission("demo@example.com").getAsJsonArray("data");
        assertEquals(6, figures.size());
        assertEquals("1a", figures.get(0).getAsJsonObject().get("answer_id").getAsString());
        assertEquals("2a", figures.get(5).getAsJsonObject().get("answer_id").getAsString());
    }
}
