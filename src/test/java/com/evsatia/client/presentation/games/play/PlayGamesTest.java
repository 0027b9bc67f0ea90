package com.evsatia.client.presentation.games.play;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.game.Game;
import com.evsatia.client.game.GameData;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.games.GameResultEvent;
import com.evsatia.client.ui.games.NewGameActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Playing the games: the list comes from the server and the first required game not yet played
 * opens; a finished game is submitted, its trait insight shown, and Next opens the following game.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest extends StandInServerTest {

    @Test
    public void aFinishedGameIsSubmittedItsInsightShownAndNextOpensTheFollowingGame() {
        StandInApp.signIn();
        // FlowControlActivity picks the server on every start before any game screen opens.
        BaseApplication.component.keyValueStore().putString("countryApiKey", "generalCountryApi");

        ActivityController<PlayGamesActivity> games = Robolectric.buildActivity(PlayGamesActivity.class).setup();
        Intent firstGame = nextStarted(games.get());
        // The demo user has played Towers already.
        assertEquals("balloons", ((Game) firstGame.getSerializableExtra("game")).slug);
        games.pause().stop();

        NewGameActivity playing = Robolectric.buildActivity(NewGameActivity.class, firstGame).setup().get();
        GameData result = new GameData();
        result.setTaskStartTime(System.currentTimeMillis() - 60_000);
        result.setTaskEndTime(System.currentTimeMillis());
        result.setData(Collections.singletonMap("pumps", 12));
        playing.getEventBus().post(new GameResultEvent(result));
        runUntil(() -> playing.findViewById(R.id.text_insight) != null
                && ((TextView) playing.findViewById(R.id.text_insight)).length() > 0);
        assertEquals("You weigh reward against risk and stop before it is too late.",
                ((TextView) playing.findViewById(R.id.text_insight)).getText().toString());

        // A tap before the refreshed games list is in only asks for it again, so the user taps again.
        for (int tap = 0; tap < 3 && shadowOf(playing).peekNextStartedActivity() == null; tap++) {
            playing.findViewById(R.id.button_next_game).performClick();
            runUntil(() -> shadowOf(playing).peekNextStartedActivity() != null);
        }
        assertEquals("keypresses", ((Game) nextStarted(playing).getSerializableExtra("game")).slug);
    }
}
