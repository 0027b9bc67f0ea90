/*
 * Follows a marketplace transfer link through every screen it opens. openLink aims a VIEW Intent
 * for the server's transfer/<hash> path at FlowControlActivity and checks that the launcher
 * forwards to TransferScreenFragment, which is an activity and is built as one. The agree test
 * then moves screen by screen, building each next activity from the Intent its predecessor
 * started. Along the way it checks that resource_id and resource_type travel from sign-in all the
 * way to the marketplace steps. giveTheConsents plays the onboarding consent screens that a new
 * visitor meets on the way.
 */
package com.evsatia.client.presentation.markeplace;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static com.evsatia.client.testing.StandInApp.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.presentation.CustomerNoticeFragment;
import com.evsatia.client.presentation.authentication.AuthActivity;
import com.evsatia.client.presentation.onboarding.flow.OnboardingFlowActivity;
import com.evsatia.client.presentation.onboarding.privacyPolicy.PrivacyPolicyFragment;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.activities.FrameActivity;
import com.evsatia.client.ui.flowControl.FlowControlActivity;
import com.evsatia.client.util.ResultStatus;
import com.evsatia.client.view.talentMarketplace.TalentMarketplaceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A marketplace transfer link: the launcher opens the transfer screen, which reads the transfer
 * from the server; agreeing without an account opens sign-in for the transfer's resource, and
 * after it, and after the consents and the orders a new visitor still has to give, the launcher
 * opens the marketplace steps for it.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferLinkTest extends StandInServerTest {

    /**
     * setClass makes the link explicit, so the launcher is the one started even though the Intent
     * carries a data URI. The hash is the last path segment, and it selects which transfer the
     * screen loads.
     */
    private TransferScreenFragment openLink(String hash) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "transfer/" + hash))
                .setClass(RuntimeEnvironment.getApplication(), FlowControlActivity.class);
        FlowControlActivity launcher = Robolectric.buildActivity(FlowControlActivity.class, link).setup().get();
        Intent toTransfer = nextStarted(launcher);
        // Checked before building, so a misrouted link fails at this assertion rather than further
        // on.
        assertEquals(TransferScreenFragment.class.getName(), toTransfer.getComponent().getClassName());
        return Robolectric.buildActivity(TransferScreenFragment.class, toTransfer).setup().get();
    }

    @Test
    public void aSignedInUserIsSignedOutAndShownTheTransfer() {
        // Signs in first, to prove that opening the link signs the user out.
        StandInApp.signIn();
        TransferScreenFragment transfer = openLink("tr-demo-1");

        // Asserted straight after setup, so the sign-out must already have happened while the
        // launcher and the transfer screen were being built.
        assertFalse(BaseApplication.component.sessionManager().isLoggedIn());
        // Submit becomes visible only after the transfer has loaded, and by then the loading view
        // must be gone.
        runUntil(() -> transfer.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, transfer.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void aVisitorWhoAgreesSignsInGivesTheConsentsAndReachesTheMarketplaceStepsForTheTransfersResource() {
        // No sign-in here, so the user is a visitor.
        TransferScreenFragment transfer = openLink("tr-demo-2");
        runUntil(() -> transfer.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        StandInApp.touch(transfer, transfer.findViewById(R.id.submit));

        // Agreeing without an account starts sign-in, carrying the transfer's resource: id "301"
        // of type "position".
        Intent toSignIn = nextStarted(transfer);
        assertEquals(AuthActivity.class.getName(), toSignIn.getComponent().getClassName());
        assertEquals("301", toSignIn.getStringExtra("resource_id"));
        assertEquals("position", toSignIn.getStringExtra("resource_type"));
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, toSignIn).setup().get();
        StandInApp.signInOnTheForm(auth, "demo@example.com", "demo-pass-123");

        // Sign-in returns to the transfer screen. Now signed in, that screen starts the launcher
        // with no further tap, as the next lines show.
        Intent backToTransfer = nextStarted(auth);
        assertEquals(TransferScreenFragment.class.getName(), backToTransfer.getComponent().getClassName());
        TransferScreenFragment agreed = Robolectric.buildActivity(TransferScreenFragment.class, backToTransfer).setup().get();
        Intent toLauncher = nextStarted(agreed);
        assertEquals(FlowControlActivity.class.getName(), toLauncher.getComponent().getClassName());
        assertEquals("301", toLauncher.getStringExtra("resource_id"));
        assertEquals("position", toLauncher.getStringExtra("resource_type"));

        // The consents come first; onboarding and then the orders to attach each return to the
        // launcher without the resource, which it kept.
        FlowControlActivity launcher = Robolectric.buildActivity(FlowControlActivity.class, toLauncher).setup().get();
        // The launcher sends a new user to onboarding first.
        OnboardingFlowActivity onboarding = Robolectric.buildActivity(OnboardingFlowActivity.class, nextStarted(launcher)).setup().get();
        giveTheConsents(onboarding);
        FlowControlActivity afterConsents = Robolectric.buildActivity(FlowControlActivity.class, nextStarted(onboarding)).setup().get();
        // The launcher's next stop is the orders screen, whose submit button sends the user back
        // to the launcher once more.
        FrameActivity orders = Robolectric.buildActivity(FrameActivity.class, nextStarted(afterConsents)).setup().get();
        StandInApp.tapWhenShown(orders, R.id.submit);
        FlowControlActivity afterOrders = Robolectric.buildActivity(FlowControlActivity.class, nextStarted(orders)).setup().get();
        // The third launcher, still holding the resource it kept, finally opens the marketplace
        // steps with the same id and type.
        Intent toMarketplace = nextStarted(afterOrders);
        assertEquals(TalentMarketplaceActivity.class.getName(), toMarketplace.getComponent().getClassName());
        assertEquals("301", toMarketplace.getStringExtra("resource_id"));
        assertEquals("position", toMarketplace.getStringExtra("resource_type"));
    }

    /**
     * The privacy notice accepted, then the customer's notice and its two consents agreed to, as
     * OnboardingFlowTest accepts the notice: their screens do not stand apart yet for a touch.
     */
    private void giveTheConsents(OnboardingFlowActivity onboarding) {
        // Waits for the privacy notice with its Continue button visible before any click.
        runUntil(() -> shown(onboarding) instanceof PrivacyPolicyFragment
                && shown(onboarding).getView().findViewById(R.id.continueButton).getVisibility() == View.VISIBLE);
        // Makes at most three tries and stops as soon as the privacy notice is gone. Each pass
        // waits a frame and clicks only when the notice's state is not LOADING, then polls for the
        // customer notice.
        for (int tap = 0; tap < 3 && shown(onboarding) instanceof PrivacyPolicyFragment; tap++) {
            StandInApp.nextFrame();
            PrivacyPolicyFragment notice = (PrivacyPolicyFragment) shown(onboarding);
            if (notice.viewModel.getStateData().getValue().getStatus() != ResultStatus.LOADING) {
                notice.getView().findViewById(R.id.continueButton).performClick();
            }
            runUntil(() -> shown(onboarding) instanceof CustomerNoticeFragment);
        }
        // After the loop, the shown fragment is taken to be the customer notice.
        View customer = shown(onboarding).getView();
        ViewGroup notices = customer.findViewById(R.id.noticeContent);
        ViewGroup consents = customer.findViewById(R.id.consentContent);
        // The clicks below index rows directly, so exactly one notice and two consents must be
        // present first.
        runUntil(() -> notices.getChildCount() == 1 && consents.getChildCount() == 2);
        // Switches on the notice, toggles the first consent, picks the second option of the second
        // consent, then agrees to all.
        notices.getChildAt(0).findViewById(R.id.toggleSwitch).performClick();
        consents.getChildAt(0).findViewById(R.id.consentToggle).performClick();
        consents.getChildAt(1).findViewById(R.id.consentRadio2).performClick();
        customer.findViewById(R.id.allConsents).performClick();
    }

    @Test
    public void anUnknownLinkShowsTheInvalidLinkError() {
        // An unknown hash makes the screen show its invalid-link error.
        TransferScreenFragment transfer = openLink("tr-unknown");
        runUntil(() -> transfer.findViewById(R.id.invalidLinkError).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, transfer.findViewById(R.id.invalidLinkError).getVisibility());
    }
}
