package com.evsatia.client.viewModel.accessibilityScreen;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.presentation.onboarding.flow.OnboardingFlowActivity;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The accessibility step of onboarding: continuing with nothing chosen asks for a choice, and a
 * chosen option is saved with the user on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessibilityTest extends StandInServerTest {

    @Test
    public void nothingChosenAsksForAChoiceAndACaptionsChoiceIsSaved() {
        StandInApp.signIn();
        OnboardingFlowActivity onboarding = Robolectric.buildActivity(OnboardingFlowActivity.class).setup().get();
        AccessibilityViewModel accessibility = onboarding.viewModelFactory.create(AccessibilityViewModel.class);

        accessibility.onContinueClicked();
        assertEquals(AccessibilityEvent.SELECT_ACCESSIBILITY_ERROR, accessibility.getScreenState().getValue().getData());

        accessibility.getCaptionsEnabled().setValue(true);
        accessibility.onContinueClicked();
        // The saved settings come back into the signed-in user; a fresh read then comes from the server.
        runUntil(() -> {
            TestObserver<UserProfile> signedIn = BaseApplication.component.sessionManager().getCurrentUser(false).take(1).test();
            return signedIn.valueCount() > 0 && signedIn.values().get(0).accessibility.dyslexic;
        });
        TestObserver<UserProfile> saved = BaseApplication.component.sessionManager().getCurrentUser(true).take(1).test();
        runUntil(() -> saved.valueCount() > 0);
        assertTrue(saved.values().get(0).accessibility.dyslexic);
    }
}
