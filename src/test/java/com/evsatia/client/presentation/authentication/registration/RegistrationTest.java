package com.evsatia.client.presentation.authentication.registration;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.presentation.authentication.AuthActivity;
import com.evsatia.client.presentation.onboarding.flow.OnboardingFlowActivity;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.flowControl.FlowControlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Signing up from an access-code link: the launcher fetches the invite, the sign-in screen opens
 * on the registration form, and the new account is created on the server, signed in and sent on to
 * onboarding.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends StandInServerTest {

    @Test
    public void anAccessCodeLinkLeadsToTheFormAndANewAccountIsSignedInAndOnboarded() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "c/initech/sc.code-1234"))
                .setClass(RuntimeEnvironment.getApplication(), FlowControlActivity.class);
        FlowControlActivity launcher = Robolectric.buildActivity(FlowControlActivity.class, link).setup().get();
        Intent toSignUp = nextStarted(launcher);
        assertEquals(AuthActivity.class.getName(), toSignUp.getComponent().getClassName());

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, toSignUp).setup().get();
        runUntil(() -> auth.getSupportFragmentManager().findFragmentById(com.evsatia.client.R.id.content) instanceof RegistrationFragment);
        RegistrationViewModel form =
                ((RegistrationFragment) auth.getSupportFragmentManager().findFragmentById(com.evsatia.client.R.id.content)).viewModel;
        form.getFirstName().setValue("Nia");
        form.getLastName().setValue("Okafor");
        form.getEmail().setValue("nia@example.com");
        form.getPassword().setValue("Str0ng-pass-99");
        form.getConfirmPassword().setValue("Str0ng-pass-99");
        form.submit();

        assertEquals(OnboardingFlowActivity.class.getName(), nextStarted(auth).getComponent().getClassName());
        assertTrue(BaseApplication.component.sessionManager().isLoggedIn());
    }
}
