/*
 * Covers two sign-in paths through the auth screen. The first follows the launcher's intent into
 * the auth screen and fills the form with the account the server accepts. It then expects
 * onboarding next, with the session marked as logged in. The second builds the auth screen on its
 * own and submits a wrong password. It waits for the error dialog, checks that the message is the
 * login_failure string and checks that no session was opened.
 */
package com.evsatia.client.ui.flowControl;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.presentation.authentication.AuthActivity;
import com.evsatia.client.presentation.onboarding.flow.OnboardingFlowActivity;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's first job from its launcher: a signed-out user is routed to the sign-in screen, signs
 * in with email and password against the stand-in, and is sent on to onboarding. The screens are
 * injected through the app's dagger-android graph. A wrong password is refused with the
 * wrong-credentials message.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInFlowTest extends StandInServerTest {

    @Test
    public void aSignedOutUserSignsInFromTheLauncherAndReachesOnboarding() {

        // With no one signed in, the first intent the launcher starts must be the one to the auth
        // screen.
        Activity launcher = Robolectric.buildActivity(FlowControlActivity.class).setup().get();
        Intent toSignIn = nextStarted(launcher);
        assertEquals(AuthActivity.class.getName(), toSignIn.getComponent().getClassName());

        // Built from the launcher's own intent, so the auth screen sees whatever extras the
        // launcher put there.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, toSignIn).setup().get();
        StandInApp.signInOnTheForm(auth, "demo@example.com", "demo-pass-123");

        Intent toOnboarding = nextStarted(auth);
        assertEquals(OnboardingFlowActivity.class.getName(), toOnboarding.getComponent().getClassName());
        assertTrue(BaseApplication.component.sessionManager().isLoggedIn());
    }

    @Test
    public void aWrongPasswordShowsTheWrongCredentialsMessage() {
        // Built without an intent, so only the form itself is exercised here.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        StandInApp.signInOnTheForm(auth, "demo@example.com", "not-the-password");

        // The dialog comes after the sign-in request is answered, so the test runs until a dialog
        // is showing before reading its message.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(auth.getString(R.string.login_failure),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(BaseApplication.component.sessionManager().isLoggedIn());
    }
}
