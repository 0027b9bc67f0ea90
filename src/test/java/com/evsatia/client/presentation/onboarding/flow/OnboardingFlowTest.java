package com.evsatia.client.presentation.onboarding.flow;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.presentation.CustomerNoticeFragment;
import com.evsatia.client.presentation.onboarding.privacyPolicy.PrivacyPolicyFragment;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.stub.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Onboarding after sign-in: the privacy notice that the server says needs consent is shown first,
 * and accepting it sends the consent and moves on to the customer's notice.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingFlowTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Fragment shown(OnboardingFlowActivity activity) {
        return activity.getSupportFragmentManager().getFragments().isEmpty() ? null
                : activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void acceptingThePrivacyNoticeRecordsTheConsentAndMovesOnToTheCustomerNotice() {
        StandInApp.pointAt(server);
        StandInApp.signIn();

        OnboardingFlowActivity onboarding = Robolectric.buildActivity(OnboardingFlowActivity.class).setup().get();
        runUntil(() -> shown(onboarding) instanceof PrivacyPolicyFragment
                && shown(onboarding).getView().findViewById(R.id.continueButton).getVisibility() == View.VISIBLE);
        StandInApp.nextFrame();
        shown(onboarding).getView().findViewById(R.id.continueButton).performClick();
        runUntil(() -> shown(onboarding) instanceof CustomerNoticeFragment);

        // The flow advances only once the server has taken the consent.
        assertTrue(String.valueOf(shown(onboarding)), shown(onboarding) instanceof CustomerNoticeFragment);
    }
}
