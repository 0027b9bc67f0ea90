/*
 * Plays the Magnitudes game by touching whichever advancing control is on screen, then checks the
 * submitted answers. At each step, shown returns the first visible view from a list of continue
 * buttons, the left card and the yes choice. The left card comes before the yes choice in that
 * list, so every card trial is answered with the left card. If none of those views is visible and
 * the current page is not a MagnitudeFragment, the page's own button is touched. After each touch
 * the main looper runs 400 ms ahead so timed transitions can fire. The loop stops when the insight
 * text appears, or after 100 steps.
 */
package com.evsatia.client.ui.games.magnitude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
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

/**
 * Magnitudes: instruction pages, practice trials with feedback, the dot trials, more instructions,
 * then the fraction cards. The player answers "true" (the left card) every time.
 */
@RunWith(RobolectricTestRunner.class)
public class MagnitudesTest extends StandInServerTest {

    @Test
    public void theDotAndFractionAnswersAreSubmitted() {
        StandInApp.signIn();
        NewGameActivity game = StandInApp.openGame("magnitudes");
        for (int step = 0; step < 100 && game.findViewById(R.id.text_insight) == null; step++) {
            Fragment page = game.getSupportFragmentManager().findFragmentById(R.id.content);
            View next = shown(game, R.id.btn_continue_linear, R.id.btn_continue, R.id.bt_next, R.id.bt_continue,
                    R.id.v_left_card, R.id.vw_yes_choice);
            // MagnitudeFragment pages are excluded so this fallback never touches a control on the
            // trial page itself.
            if (next == null && page != null && !(page instanceof MagnitudeFragment)) next = StandInApp.button(page.getView());
            if (next != null) StandInApp.touch(game, next);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }

        assertEquals("You judge quantities at a glance.", StandInApp.insightAfterSubmission(game));
        JsonArray trials = server.lastGameSubmission("demo@example.com").getAsJsonArray("data");
        assertEquals(8, trials.size());
        // All 8 submitted trials must record chose_left, matching the left-card touches.
        for (int i = 0; i < 8; i++) assertTrue(trials.get(i).getAsJsonObject().get("chose_left").getAsBoolean());
    }

    /** The first of these views the screen shows. */
    private static View shown(NewGameActivity game, int... ids) {
        // The order of ids sets the priority: the first visible view wins. It returns null when
        // none is visible, and the caller then touches nothing in that step.
        for (int id : ids) {
            View view = game.findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        return null;
    }
}
