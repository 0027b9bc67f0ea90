/*
 * Fakes a rooted device by setting the build tags, then follows the launcher to the root screen
 * and checks its support button. The launcher must start the root screen and finish itself. The
 * root screen is built from that very intent, and tapping its button must start a send-to intent.
 */
package com.evsatia.client.ui.flowControl;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.activities.RootDetectedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** A rooted phone (a build signed with test keys) is sent from the launcher to the root screen, whose button writes to support. */
@RunWith(RobolectricTestRunner.class)
public class RootDetectionTest extends StandInServerTest {

    @Test
    public void aRootedPhoneReachesTheRootScreenInsteadOfSignIn() {
        // Set before the launcher is built, so Build.TAGS already reads test-keys when setup()
        // runs the launcher's lifecycle.
        ShadowBuild.setTags("test-keys");

        Activity launcher = Robolectric.buildActivity(FlowControlActivity.class).setup().get();
        Intent next = nextStarted(launcher);
        assertEquals(RootDetectedActivity.class.getName(), next.getComponent().getClassName());
        // Finishing takes the launcher off the back stack, so going back from the root screen
        // cannot return to it.
        assertTrue(launcher.isFinishing());

        Activity root = Robolectric.buildActivity(RootDetectedActivity.class, next).setup().get();
        assertNotNull(root.findViewById(R.id.btn_contact_support));
        StandInApp.touch(root, root.findViewById(R.id.btn_contact_support));
        assertEquals(Intent.ACTION_SENDTO, nextStarted(root).getAction());
    }
}
