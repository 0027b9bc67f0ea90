/*
 * Checks the launcher's handling of a view link whose path names a company and an order. The
 * launcher looks the order up on the server that the base class provides, then passes the result
 * to the sign-in screen as a serialized extra. The test reads the intent the launcher starts and
 * checks the order that intent carries.
 */
package com.evsatia.client.ui.flowControl;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.evsatia.client.core.model.CandidateData;
import com.evsatia.client.presentation.authentication.AuthActivity;
import com.evsatia.client.testing.StandInServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A visitor's order link: the launcher fetches the order and opens sign-in for its company. */
@RunWith(RobolectricTestRunner.class)
public class OrderLinkTest extends StandInServerTest {

    @Test
    public void aVisitorsOrderLinkOpensSignInForTheOrdersCompany() {
        // setClass pins the intent to the launcher, so the link reaches it as its start intent
        // rather than resolving through the manifest.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "c/acme/ord-acme-501"))
                .setClass(RuntimeEnvironment.getApplication(), FlowControlActivity.class);
        Activity launcher = Robolectric.buildActivity(FlowControlActivity.class, link).setup().get();

        Intent toSignIn = nextStarted(launcher);
        assertEquals(AuthActivity.class.getName(), toSignIn.getComponent().getClassName());
        CandidateData order = (CandidateData) toSignIn.getSerializableExtra("taleoData");
        assertEquals("Acme Corp", order.companyName);
        assertEquals(link.getDataString(), order.onboardingUrl);
    }
}
