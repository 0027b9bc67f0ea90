package com.evsatia.client.presentation.onboarding.flow;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static com.evsatia.client.testing.StandInApp.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.presentation.CustomerNoticeFragment;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.flowControl.FlowControlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Onboarding after sign-in: the privacy notice that the server says needs consent is shown first,
 * and its Continue sends the consent and moves on to the customer's notice; the notice switched on,
 * the required consent given and the other answered, its agree button sends them and onboarding
 * ends at flow control. With the consents answered before, the notice shows alone, and its button
 * waits for the notice to be switched on.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingFlowTest extends StandInServerTest {

    @Test
    public void acceptingThePrivacyNoticeAndAgreeingToTheCustomerNoticeEndOnboarding() {
        StandInApp.signIn();

        OnboardingFlowActivity onboarding = Robolectric.buildActivity(OnboardingFlowActivity.class).setup().get();
        // Continue shows once the whole notice is laid out.
        StandInApp.tapWhenShown(onboarding, R.id.continueButton);
        runUntil(() -> shown(onboarding) instanceof CustomerNoticeFragment);

        // The flow advances only once the server has taken the consent.
        assertTrue(String.valueOf(shown(onboarding)), shown(onboarding) instanceof CustomerNoticeFragment);

        ViewGroup consents = shown(onboarding).getView().findViewById(R.id.consentContent);
        runUntil(() -> consents.getChildCount() == 2);
        StandInApp.touch(onboarding, shown(onboarding).getView().findViewById(R.id.toggleSwitch));
        StandInApp.touch(onboarding, consents.getChildAt(0).findViewById(R.id.consentToggle));
        StandInApp.touch(onboarding, consents.getChildAt(1).findViewById(R.id.consentRadio2));
        StandInApp.tapText(onboarding, onboarding.getString(R.string.agree_to_all_consents));

        assertEquals(FlowControlActivity.class.getName(), nextStarted(onboarding).getComponent().getClassName());
    }

    @Test
    public void aNoticeWithoutConsentsWaitsForItsSwitch() throws Exception {
        StandInApp.signIn("traits@example.com", "traits-pass-123");
        // The consents were answered before, from another device.
        StandInApp.send("POST", "api3/privacy/client_consent_user_values/submit_consents/", "{\"consents\": {\"1\": true, \"2\": false}}");

        OnboardingFlowActivity onboarding = Robolectric.buildActivity(OnboardingFlowActivity.class).setup().get();
        StandInApp.tapWhenShown(onboarding, R.id.continueButton);
        runUntil(() -> shown(onboarding) instanceof CustomerNoticeFragment && shown(onboarding).getView().findViewById(R.id.toggleSwitch) != null);
        TextView agree = shown(onboarding).getView().findViewById(R.id.allConsents);
        runUntil(() -> onboarding.getString(R.string.agree_and_continue).contentEquals(agree.getText()));
        assertFalse(agree.isEnabled());

        StandInApp.touch(onboarding, shown(onboarding).getView().findViewById(R.id.toggleSwitch));
        assertTrue(agree.isEnabled());
        StandInApp.touch(onboarding, agree);
        assertEquals(FlowControlActivity.class.getName(), nextStarted(onboarding).getComponent().getClassName());
    }
}
