/*
 * Opens FrameActivity the way flow control does, with gotoTarget naming the pre-game instructions,
 * and plays them through. The shown flag is cleared first, so the final check proves that Start
 * playing set it. A swipe moves the pager from the information card to page 1, where the consent
 * is switched on before Start playing.
 */
package com.evsatia.client.presentation.onboarding.gameInstructions;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.activities.FrameActivity;
import com.evsatia.client.ui.flowControl.FlowControlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The old flow's pre-game instructions, opened as flow control opens them: swiped past the
 * information card, the consent switched on, Start playing records that the instructions were
 * shown and returns to flow control.
 */
@RunWith(RobolectricTestRunner.class)
public class PreGameInstructionsTest extends StandInServerTest {

    @Test
    public void acceptingTheConsentAndStartingReturnsToFlowControl() {
        StandInApp.signIn();
        // Cleared so that the last assertion measures only this run.
        BaseApplication.component.keyValueStore().putBoolean("session:gameInstructionsShown", false);
        Intent fromFlowControl = new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class)
                .putExtra("gotoTarget", "PreGameInstrucFragment");
        FrameActivity screen = Robolectric.buildActivity(FrameActivity.class, fromFlowControl).setup().get();
        // A frame lets the pager lay out before it is swiped.
        StandInApp.nextFrame();

        StandInApp.swipe(screen, screen.findViewById(R.id.container), false);
        // Page 1 is the card after the information card.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.container)).getCurrentItem());
        StandInApp.touch(screen, screen.findViewById(R.id.consent_check));
        StandInApp.tapText(screen, "Start playing");

        assertEquals(FlowControlActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // With false as the default, a missing key fails this check just as a stored false does.
        assertTrue(BaseApplication.component.keyValueStore().getBoolean("session:gameInstructionsShown", false));
    }
}
