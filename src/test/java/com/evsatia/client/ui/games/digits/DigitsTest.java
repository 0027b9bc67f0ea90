/*
 * Plays four rounds of the digits game. Each round reads the series as it flashes, taps the answer
 * field and types the series back through key events. The first round is typed exactly and the
 * next three reversed, and those three misses end the game. The submission must carry each round's
 * shown sequence and whether it was answered right. It must also hold one input record per typed
 * digit, the last of which equals the full typed answer.
 */
package com.evsatia.client.ui.games.digits;

import static com.evsatia.client.testing.StandInApp.nextFrame;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static com.evsatia.client.testing.StandInApp.tapWhenShown;
import static com.evsatia.client.testing.StandInApp.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;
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

/** Digits: the player watches each series of digits, types it back digit by digit, until three misses end the game. */
@RunWith(RobolectricTestRunner.class)
public class DigitsTest extends StandInServerTest {

    @Test
    public void eachSeriesIsSubmittedWithTheDigitsTypedForIt() {
        StandInApp.signIn();
        NewGameActivity game = StandInApp.openGame("digits");
        EditText input = game.findViewById(R.id.digit_input);
        String[] series = new String[4];
        for (int round = 0; round < 4; round++) {
            // watch returns only after the answer field shows again, so typing starts once the
            // game takes input.
            series[round] = watch(game);
            // The first series typed back as shown, the next three reversed.
            String typed = round == 0 ? series[round] : new StringBuilder(series[round]).reverse().toString();
            // A tap on the field, then a key at a time on the phone's keyboard.
            touch(game, input);
            // Focus confirms the tap landed on the field, so the key events below go to it and not
            // elsewhere in the window.
            assertTrue(input.isFocused());
            for (char digit : typed.toCharArray()) {
                // Digit keycodes are consecutive, so '7' gives KEYCODE_0 + 7, which is KEYCODE_7;
                // each key is sent as a down and then an up, like a real press.
                game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit - '0'));
                game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + digit - '0'));
            }
            tapWhenShown(game, R.id.digit_submit);
        }
        tapWhenShown(game, R.id.finish);

        assertEquals("You hold several items in mind at once.", StandInApp.insightAfterSubmission(game));
        JsonArray trials = server.lastGameSubmission("demo@example.com").getAsJsonArray("data");
        assertEquals(4, trials.size());
        for (int round = 0; round < 4; round++) {
            JsonObject trial = trials.get(round).getAsJsonObject();
            assertEquals(series[round], trial.get("sequence").getAsString());
            assertEquals(round == 0, trial.get("correct").getAsBoolean());
            JsonArray inputs = trial.getAsJsonArray("user_inputs");
            // There is one input record per key typed, so a five-digit series gives five.
            assertEquals(series[round].length(), inputs.size());
            assertEquals(trial.get("user_sequence").getAsString(),
                    inputs.get(inputs.size() - 1).getAsJsonObject().get("input").getAsString());
        }
    }

    /** The digits as they flash one by one, read from when the last answer goes until the answer field shows. */
    private static String watch(NewGameActivity game) {
        TextView shown = game.findViewById(R.id.show_digits_text);
        // Waiting for the answer layout to hide first skips the moment when the previous answer is
        // still on screen.
        runUntil(() -> !game.findViewById(R.id.digit_lyt).isShown());
        StringBuilder seen = new StringBuilder();
        CharSequence last = "";
        // The 200-frame cap ends the loop even if the answer layout never shows again.
        for (int frame = 0; frame < 200 && !game.findViewById(R.id.digit_lyt).isShown(); frame++) {
            nextFrame();
            // A digit counts only when the text goes from empty to non-empty, so the same digit
            // flashed twice with a blank between is read twice.
            if (shown.length() > 0 && last.length() == 0) seen.append(shown.getText());
            last = shown.getText().toString();
        }
        return seen.toString();
    }
}
