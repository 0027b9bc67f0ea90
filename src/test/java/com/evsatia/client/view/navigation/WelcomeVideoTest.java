/*
 * Signs in as an account that has given the consents but not seen the welcome video, opens the
 * onboarding flow, and waits for the welcome page and its player. It checks that the video does
 * not start by itself, that a touch on the play area sets it to play, and that Continue leads to
 * the accessibility step. It then fetches the account's flags to check that the welcome screen is
 * no longer to be shown.
 */
package com.evsatia.client.view.navigation;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static com.evsatia.client.testing.StandInApp.shown;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.core.model.InterruptFlags;
import com.evsatia.client.presentation.onboarding.flow.OnboardingFlowActivity;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.util.Result;
import com.evsatia.client.view.accessibility.AccessibilityFragment;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Onboarding of a user who has given the consents but not seen the welcome video: a touch on the
 * video's play control starts it; Continue tells the server it was seen and moves on to the
 * accessibility step.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeVideoTest extends StandInServerTest {

    @Test
    public void playingTheWelcomeVideoAndContinuingMarksItSeenAndMovesOnToAccessibility() {
        StandInApp.signIn("welcome@example.com", "welcome-pass-123");

        OnboardingFlowActivity onboarding = Robolectric.buildActivity(OnboardingFlowActivity.class).setup().get();
        // The player can appear after the page does, so the test waits for both.
        runUntil(() -> shown(onboarding) instanceof WelcomeFragment && ((WelcomeFragment) shown(onboarding)).getPlayer() != null);
        WelcomeFragment welcome = (WelcomeFragment) shown(onboarding);
        // The player is not set to play before the touch, so it is the touch that starts it.
        assertFalse(welcome.getPlayer().getPlayWhenReady());
        StandInApp.touch(onboarding, welcome.getView().findViewById(R.id.videoClick));
        assertTrue(welcome.getPlayer().getPlayWhenReady());

        StandInApp.tapWhenShown(onboarding, R.id.continueButton);

        runUntil(() -> shown(onboarding) instanceof AccessibilityFragment);
        // The shown fragment's string is the failure message, naming the page that appeared
        // instead.
        assertTrue(String.valueOf(shown(onboarding)), shown(onboarding) instanceof AccessibilityFragment);
        // The flags are fetched after moving on, so they reflect the Continue.
        TestObserver<Result<InterruptFlags>> state = BaseApplication.component.sessionManager().fetchGroups().test();
        runUntil(() -> state.valueCount() > 0);
        // Only the first emitted result is checked.
        assertFalse(state.values().get(0).value.showWelcomeScreen());
    }
}
