package com.evsatia.client.presentation.authentication.registration;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.databinding.RegistrationBinding;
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
 * onboarding. An invalid sign-up is refused on the form: a mismatched confirmation before anything
 * is sent, an email already in use with the server's message under the email field.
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

    @Test
    public void anInvalidSignUpFromAShortHashLinkIsRefusedOnTheForm() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "c/acme/ab12cd"))
                .setClass(RuntimeEnvironment.getApplication(), FlowControlActivity.class);
        FlowControlActivity launcher = Robolectric.buildActivity(FlowControlActivity.class, link).setup().get();
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, nextStarted(launcher)).setup().get();
        runUntil(() -> auth.getSupportFragmentManager().findFragmentById(R.id.content) instanceof RegistrationFragment);
        StandInApp.nextFrame();
        RegistrationBinding form = DataBindingUtil.getBinding(
                auth.getSupportFragmentManager().findFragmentById(R.id.content).getView());
        form.firstNameInput.setText("Ola");
        form.lastNameInput.setText("Short");
        form.emailInput.setText("demo@example.com");
        form.passwordInput.setText("Str0ng-pass-99");
        form.codeInput.setText("Str0ng-pass-98");
        form.continueButton.performClick();
        StandInApp.nextFrame();

        assertEquals(auth.getString(R.string.password_not_match), String.valueOf(form.passwordLayout.getError()));
        assertFalse(BaseApplication.component.sessionManager().isLoggedIn());

        form.codeInput.setText("Str0ng-pass-99");
        form.continueButton.performClick();
        runUntil(() -> form.emailLayout.getError() != null);
        assertEquals("A user with that email already exists.", String.valueOf(form.emailLayout.getError()));
        assertFalse(BaseApplication.component.sessionManager().isLoggedIn());
    }
}
