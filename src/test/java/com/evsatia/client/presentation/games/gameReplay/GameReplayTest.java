/*
 * Signs in as a user with earlier game results, opens the games step and checks that the step
 * first starts GameReplayActivity. The replay screen is built from that intent, "Play the games
 * again" is tapped, and its result code and result intent are handed back to the step through
 * receiveResult. The step must then start PlayGamesActivity, which in turn must open towers as its
 * first game.
 */
package com.evsatia.client.presentation.games.gameReplay;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.game.Game;
import com.evsatia.client.presentation.games.gameStep.GameStepActivity;
import com.evsatia.client.presentation.games.play.PlayGamesActivity;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * An application's games step for a user who has played the games before: it asks whether to use
 * the earlier results; "Play the games again" leads on to the step's games, now to be played anew.
 */
@RunWith(RobolectricTestRunner.class)
public class GameReplayTest extends StandInServerTest {

    @Test
    public void playingTheGamesAgainLeadsOnToTheStepsGames() {
        StandInApp.signIn("replay@example.com", "replay-pass-123");
        // The country API key is set directly because FlowControlActivity, which sets it on an
        // ordinary start, never runs in this test.
        BaseApplication.component.keyValueStore().putString("countryApiKey", "generalCountryApi");

        ActivityController<GameStepActivity> step = StandInApp.openGamesStep();
        Intent question = nextStarted(step.get());
        assertEquals(GameReplayActivity.class.getName(), question.getComponent().getClassName());
        // The step is paused and stopped while the replay screen runs, then resumed before it
        // receives the result. This matches the order Android drives a caller around an activity
        // it started.
        step.pause().stop();

        GameReplayActivity replay = Robolectric.buildActivity(GameReplayActivity.class, question).setup().get();
        StandInApp.tapText(replay, "Play the games again");
        runUntil(replay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(replay).getResultCode());
        step.resume();
        // receiveResult is given the same question intent the step started, which is how
        // Robolectric matches the result to the step's request.
        shadowOf(step.get()).receiveResult(question, shadowOf(replay).getResultCode(), shadowOf(replay).getResultIntent());

        Intent play = nextStarted(step.get());
        assertEquals(PlayGamesActivity.class.getName(), play.getComponent().getClassName());
        step.pause().stop();
        ActivityController<PlayGamesActivity> games = Robolectric.buildActivity(PlayGamesActivity.class, play).setup();
        // The games played before count no more: the step's first game is the one to play.
        assertEquals("towers", ((Game) nextStarted(games.get()).getSerializableExtra("game")).slug);
    }
}
