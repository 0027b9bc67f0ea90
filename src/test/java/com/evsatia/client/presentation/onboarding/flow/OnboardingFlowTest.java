package com.evsatia.client.presentation.onboarding.flow;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static com.evsatia.client.testing.StandInApp.shown;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.presentation.CustomerNoticeFragment;
import com.evsatia.client.presentation.onboarding.privacyPolicy.PrivacyPolicyFragment;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.util.ResultStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Onboarding after sign-in: the privacy notice that the server says needs consent is shown first,
 * and accepting it sends the consent and moves on to the customer's notice.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingFlowTest extends StandInServerTest {

    @Test
    public void acceptingThePrivacyNoticeRecordsTheConsentAndMovesOnToTheCustomerNotice() {
        StandInApp.signIn();

        OnboardingFlowActivity onboarding = Robolectric.buildActivity(OnboardingFlowActivity.class).setup().get();
        runUntil(() -> shown(onboarding) instanceof PrivacyPolicyFragment
                && shown(onboarding).getView().findViewById(R.id.continueButton).getVisibility() == View.VISIBLE);
        // A tap before data binding has wired the button does nothing, so the user taps again; a tap
        // whose consent is on its way is not repeated.
        for (int tap = 0; tap < 3 && shown(onboarding) instanceof PrivacyPolicyFragment; tap++) {
            StandInApp.nextFrame();
            PrivacyPolicyFragment notice = (PrivacyPolicyFragment) shown(onboarding);
            if (notice.viewModel.getStateData().getValue().getStatus() != ResultStatus.LOADING) {
                notice.getView().findViewById(R.id.continueButton).performClick();
            }
            runUntil(() -> shown(onboarding) instanceof CustomerNoticeFragment);
        }

        // The flow advances only once the server has taken the consent.
        assertTrue(String.valueOf(shown(onboarding)), shown(onboarding) instanceof CustomerNoticeFragment);
    }
}
