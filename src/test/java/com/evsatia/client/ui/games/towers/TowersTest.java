/*
 * Registers a new user so that Towers is still unplayed, solves the puzzle with a fixed list of
 * ten moves, and checks that the server records success. Each move is two touches on the pegs
 * view: one lifts a disk from a peg and one drops it on another. The view is split into three
 * equal columns, and each touch lands at the middle of its peg's column.
 */
package com.evsatia.client.ui.games.towers;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.games.NewGameActivity;
import com.google.gson.JsonObject;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Towers: the player lifts and drops disks by touching the pegs until they stand as the target shows. */
@RunWith(RobolectricTestRunner.class)
public class TowersTest extends StandInServerTest {

    @Test
    public void theSolvedPuzzleIsSubmittedWithItsMoves() {
        // The demo user has played Towers already; a newly registered user has it still to play.
        TestObserver<?> registered = BaseApplication.component.sessionManager()
                .register("New", "Player", "new.player@example.com", "new-pass-123").test();
        // Waits until registration has emitted a value, so the game opens as the new user.
        runUntil(() -> registered.valueCount() > 0);
        NewGameActivity game = StandInApp.openGame("towers");
        View pegs = game.findViewById(R.id.currentTower);
        // From red, pink, green on the first peg and blue, yellow on the third (bottom first) to
        // yellow, pink, blue, red, green on the first, a disk at a time: {from, to}.
        int[][] moves = {{0, 1}, {0, 1}, {0, 1}, {2, 0}, {1, 2}, {1, 0}, {2, 1}, {2, 0}, {1, 0}, {1, 0}};
        // The moves must run in this order, because each one depends on where the earlier moves
        // left the disks.
        for (int[] move : moves) {
            // For example, a width of 900 and peg 1 give x = 1.5 × 900 / 3 = 450. This is float
            // arithmetic, so no remainder is dropped.
            StandInApp.touchAt(game, pegs, (move[0] + 0.5f) * pegs.getWidth() / 3);
            StandInApp.touchAt(game, pegs, (move[1] + 0.5f) * pegs.getWidth() / 3);
        }

        assertEquals("You plan several steps ahead before acting.", StandInApp.insightAfterSubmission(game));
        JsonObject result = server.lastGameSubmission("new.player@example.com").getAsJsonArray("data").get(0).getAsJsonObject();
        assertTrue(result.get("success").getAsBoolean());
        // The history holds 11 entries for the 10 moves made.
        assertEquals(11, result.getAsJsonArray("history").size());
    }
}
