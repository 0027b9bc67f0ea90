/*
 * Checks the routing of link intents. A browsable VIEW intent for a company link must resolve
 * through the manifest to FlowControlActivity, which then starts AuthActivity with the hash and
 * company taken from the path. A link without a company must start AuthActivity with no hash.
 */
package com.evsatia.client.ui.flowControl;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.evsatia.client.presentation.authentication.AuthActivity;
import com.evsatia.client.testing.StandInServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped link is delivered to the launcher, which routes its short hash to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LinkIntentTest extends StandInServerTest {

    @Test
    public void aTappedShortLinkReachesTheLauncherAndOpensSignInForItsCompany() {
        Application app = RuntimeEnvironment.getApplication();
        // The path has the form c/<company>/<hash>. The BROWSABLE category is what a tapped link
        // carries, so the manifest's filter must accept it.
        Intent tapped = new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "c/initech/abc123"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager tests the manifest's intent filter as well as the
        // activity.
        ResolveInfo handler = app.getPackageManager().resolveActivity(tapped, 0);
        assertEquals(FlowControlActivity.class.getName(), handler.activityInfo.name);

        FlowControlActivity launcher = Robolectric.buildActivity(FlowControlActivity.class,
                tapped.setClassName(app, handler.activityInfo.name)).setup().get();
        Intent toSignIn = nextStarted(launcher);
        assertEquals(AuthActivity.class.getName(), toSignIn.getComponent().getClassName());
        // The last path segment becomes inviteHash and the one before it becomes referralCode.
        assertEquals("abc123", toSignIn.getStringExtra("inviteHash"));
        assertEquals("initech", toSignIn.getStringExtra("referralCode"));
    }

    @Test
    public void aShortLinkWithNoCompanyIsLookedUpAndUnknownOpensThePlainSignIn() {
        // The path has the form invite/<hash>, with no company, and the intent is sent straight to
        // the launcher without resolving it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "invite/abc123"))
                .setClass(RuntimeEnvironment.getApplication(), FlowControlActivity.class);
        FlowControlActivity launcher = Robolectric.buildActivity(FlowControlActivity.class, link).setup().get();
        Intent toSignIn = nextStarted(launcher);
        assertEquals(AuthActivity.class.getName(), toSignIn.getComponent().getClassName());
        // No invite hash reaches sign-in, so it opens as the plain form.
        assertNull(toSignIn.getStringExtra("inviteHash"));
    }
}
