package com.evsatia.client.presentation.markeplace;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.presentation.authentication.AuthActivity;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.flowControl.FlowControlActivity;
import com.evsatia.client.view.talentMarketplace.TalentMarketplaceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A marketplace transfer link: the launcher opens the transfer screen, which reads the transfer
 * from the server; agreeing without an account opens sign-in for the transfer's resource, and
 * after it the launcher opens the marketplace steps for it.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferLinkTest extends StandInServerTest {

    private TransferScreenFragment openLink(String hash) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "transfer/" + hash))
                .setClass(RuntimeEnvironment.getApplication(), FlowControlActivity.class);
        FlowControlActivity launcher = Robolectric.buildActivity(FlowControlActivity.class, link).setup().get();
        Intent toTransfer = nextStarted(launcher);
        assertEquals(TransferScreenFragment.class.getName(), toTransfer.getComponent().getClassName());
        return Robolectric.buildActivity(TransferScreenFragment.class, toTransfer).setup().get();
    }

    @Test
    public void aSignedInUserIsSignedOutAndShownTheTransfer() {
        StandInApp.signIn();
        TransferScreenFragment transfer = openLink("tr-demo-1");

        assertFalse(BaseApplication.component.sessionManager().isLoggedIn());
        runUntil(() -> transfer.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, transfer.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void aVisitorWhoAgreesSignsInAndReachesTheMarketplaceStepsForTheTransfersResource() {
        TransferScreenFragment transfer = openLink("tr-demo-2");
        runUntil(() -> transfer.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        StandInApp.touch(transfer, transfer.findViewById(R.id.submit));

        Intent toSignIn = nextStarted(transfer);
        assertEquals(AuthActivity.class.getName(), toSignIn.getComponent().getClassName());
        assertEquals("301", toSignIn.getStringExtra("resource_id"));
        assertEquals("position", toSignIn.getStringExtra("resource_type"));
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, toSignIn).setup().get();
        StandInApp.signInOnTheForm(auth, "solo@example.com", "solo-pass-123");

        Intent backToTransfer = nextStarted(auth);
        assertEquals(TransferScreenFragment.class.getName(), backToTransfer.getComponent().getClassName());
        TransferScreenFragment agreed = Robolectric.buildActivity(TransferScreenFragment.class, backToTransfer).setup().get();
        Intent toLauncher = nextStarted(agreed);
        assertEquals(FlowControlActivity.class.getName(), toLauncher.getComponent().getClassName());
        assertEquals("301", toLauncher.getStringExtra("resource_id"));
        assertEquals("position", toLauncher.getStringExtra("resource_type"));

        FlowControlActivity launcher = Robolectric.buildActivity(FlowControlActivity.class, toLauncher).setup().get();
        assertEquals(TalentMarketplaceActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
    }

    @Test
    public void anUnknownLinkShowsTheInvalidLinkError() {
        TransferScreenFragment transfer = openLink("tr-unknown");
        runUntil(() -> transfer.findViewById(R.id.invalidLinkError).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, transfer.findViewById(R.id.invalidLinkError).getVisibility());
    }
}
