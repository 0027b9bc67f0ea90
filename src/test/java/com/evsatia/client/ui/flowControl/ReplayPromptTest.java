/*
 * Takes a returning user through the launcher's replay prompt and then into the games step.
 * Signing in and storing a country key set up the state before the launcher exists. The prompt is
 * a dialog whose two buttons are found by id and checked by label, and keeping the results must
 * send the launcher to the post-games screen. The games step is then opened on its own. Its replay
 * screen, built from the intent the step starts, resubmits the kept results and moves on to the
 * application list.
 */
package com.evsatia.client.ui.flowControl;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;

import android.widget.Button;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.presentation.applications.ApplicationListActivity;
import com.evsatia.client.presentation.games.gameReplay.GameReplayActivity;
import com.evsatia.client.presentation.games.gameStep.GameStepActivity;
import com.evsatia.client.presentation.postGames.PostGamesActivity;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher asks a user who has played the games before whether to play them again; the earlier
 * results kept there still let the application's games step use them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayPromptTest extends StandInServerTest {

    @Test
    public void theEarlierResultsKeptAtTheLauncherCompleteTheGamesStep() {
        StandInApp.signIn("replay@example.com", "replay-pass-123");
        // Written before the launcher is built, so the value is already in the app's key-value
        // store when the launcher starts.
        BaseApplication.component.keyValueStore().putString("countryApiKey", "generalCountryApi");
        FlowControlActivity launcher = Robolectric.buildActivity(FlowControlActivity.class).setup().get();
        // setup() alone is not relied on to show the dialog; the test runs until the latest dialog
        // exists and is showing.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Button playAgain = ShadowDialog.getLatestDialog().findViewById(R.id.yes);
        Button keep = ShadowDialog.getLatestDialog().findViewById(R.id.no);
        assertEquals("Play again", playAgain.getText().toString());
        assertEquals("Use my earlier results", keep.getText().toString());
        // The touch goes through the dialog window's decor view, the way a finger reaches the
        // button.
        StandInApp.touchIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), keep);
        assertEquals(PostGamesActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());

        ActivityController<GameStepActivity> step = StandInApp.openGamesStep();
        GameReplayActivity replay = Robolectric.buildActivity(GameReplayActivity.class, nextStarted(step.get())).setup().get();
        StandInApp.tapWhenShown(replay, R.id.button_resubmit_results);
        assertEquals(ApplicationListActivity.class.getName(), nextStarted(replay).getComponent().getClassName());
    }
}
