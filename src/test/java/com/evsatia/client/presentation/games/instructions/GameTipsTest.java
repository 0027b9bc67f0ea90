/*
 * Opens the tips screen through FrameActivity's gotoTarget, taps Finish and waits for the
 * confirmation sheet. It then recreates the activity, as a turn of the phone does, and confirms in
 * the dialog that reappears. It checks that this confirmation still starts flow control. A sheet
 * built again by the system has no subject from newInstance, so the test covers its fallback to
 * the subject of its parent fragment.
 */
package com.evsatia.client.presentation.games.instructions;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.activities.FrameActivity;
import com.evsatia.client.ui.flowControl.FlowControlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The game tips before the games: Finish asks for a confirmation in a sheet, and the sheet's
 * confirmation, given after the phone turned with the sheet open, leads on to flow control.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTipsTest extends StandInServerTest {

    @Test
    public void theConfirmationGivenAfterATurnLeadsOn() {
        StandInApp.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class).putExtra("gotoTarget", "PreGameInstructionsFragmentV2");
        ActivityController<FrameActivity> tips = Robolectric.buildActivity(FrameActivity.class, open).setup();
        StandInApp.tapWhenShown(tips.get(), R.id.gameTipsFinishButton);
        Dialog sheet = ShadowDialog.getLatestDialog();
        runUntil(() -> sheet != null && sheet.isShowing());

        // Recreation destroys and rebuilds the activity together with its fragments and the open
        // sheet.
        tips.recreate();
        Dialog again = ShadowDialog.getLatestDialog();
        // A different dialog proves that the confirmation below goes through a rebuilt sheet, not
        // the first one.
        assertNotSame(sheet, again);
        View confirm = again.findViewById(R.id.confirmButton);
        // The touch lands by the button's position, so the button must be laid out with a real
        // width first.
        runUntil(() -> confirm.isShown() && confirm.getWidth() > 0);
        StandInApp.touchIn(again.getWindow().getDecorView(), confirm);
        // Robolectric records started activities instead of launching them, so the check reads the
        // intent of the next started activity.
        assertEquals(FlowControlActivity.class.getName(), nextStarted(tips.get()).getComponent().getClassName());
    }
}
