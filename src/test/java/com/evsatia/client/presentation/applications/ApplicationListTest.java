/*
 * Walks the applications flow with Robolectric activities against the server from
 * StandInServerTest. After signing in, the first test opens the games step and follows the intents
 * it starts one activity at a time. The second test taps the video step row on the list screen.
 * nextStarted reads the intent an activity started, and that intent is then used to build the next
 * activity.
 */
package com.evsatia.client.presentation.applications;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.game.Game;
import com.evsatia.client.presentation.games.gameStep.GameStepActivity;
import com.evsatia.client.presentation.games.play.PlayGamesActivity;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.view.digitalInterview.LanguageDisclaimerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Following an application: its card comes from the server, and its first incomplete step, the
 * games, opens the game step and then the first unplayed game of the application's game set.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationListTest extends StandInServerTest {

    @Test
    public void anApplicationsGamesStepOpensTheFirstUnplayedGameOfItsGameSet() {
        StandInApp.signIn();
        BaseApplication.component.keyValueStore().putString("countryApiKey", "generalCountryApi");

        ActivityController<GameStepActivity> step = StandInApp.openGamesStep();
        Intent gameStep = step.get().getIntent();
        assertEquals(GameStepActivity.class.getName(), gameStep.getComponent().getClassName());
        // The game list URL carries the application's game set id, so the step loads that set's
        // games.
        assertTrue(gameStep.getStringExtra("mAGameListUrl").endsWith("gamesetId=gsid_01_AEQkAAAA"));
        Intent play = nextStarted(step.get());
        assertEquals(PlayGamesActivity.class.getName(), play.getComponent().getClassName());
        // The step is paused and stopped before the game activity is built, as happens when
        // another activity comes to the front.
        step.pause().stop();

        ActivityController<PlayGamesActivity> games = Robolectric.buildActivity(PlayGamesActivity.class, play).setup();
        // The game the play screen starts first is read from its serialized Game extra.
        assertEquals("balloons", ((Game) nextStarted(games.get()).getSerializableExtra("game")).slug);
    }

    @Test
    public void theBannersVideoStepAsksForTheInterviewLanguageFirst() {
        StandInApp.signIn();
        ApplicationListActivity list = Robolectric.buildActivity(ApplicationListActivity.class).setup().get();
        // A one-element array is used because the lambda can only capture effectively final
        // locals, yet it must hand the found row back to the test.
        TextView[] row = new TextView[1];
        StandInApp.runUntil(() -> (row[0] = StandInApp.reading(list.findViewById(R.id.incompleteStepsRv), TextView.class, "Video interview")) != null);
        StandInApp.touch(list, row[0]);
        assertEquals(LanguageDisclaimerActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }
}
