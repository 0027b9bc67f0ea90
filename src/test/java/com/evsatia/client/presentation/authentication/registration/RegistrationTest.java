/*
 * Drives sign-up from a link opened in FlowControlActivity. The intent the launcher starts must
 * target AuthActivity, and that intent builds the auth screen, whose RegistrationFragment form
 * signUp fills through its data binding. The success case ends with OnboardingFlowActivity started
 * and the session manager logged in. The refusal case first checks the confirmation error, then
 * corrects the confirmation and resubmits to get the server's duplicate-email error; the session
 * stays logged out after each refusal.
 */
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
        // setClass pins the VIEW intent to FlowControlActivity, so the link reaches the launcher
        // without intent resolution. The path after the base URL holds a company segment and a
        // code.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "c/initech/sc.code-1234"))
                .setClass(RuntimeEnvironment.getApplication(), FlowControlActivity.class);
        FlowControlActivity launcher = Robolectric.buildActivity(FlowControlActivity.class, link).setup().get();
        // Robolectric records activities a screen starts but does not launch them. nextStarted
        // reads that record, and the test builds AuthActivity itself from the returned intent.
        Intent toSignUp = nextStarted(launcher);
        assertEquals(AuthActivity.class.getName(), toSignUp.getComponent().getClassName());

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, toSignUp).setup().get();
        signUp(auth, "Nia", "Okafor", "nia@example.com", "Str0ng-pass-99", "Str0ng-pass-99");

        assertEquals(OnboardingFlowActivity.class.getName(), nextStarted(auth).getComponent().getClassName());
        assertTrue(BaseApplication.component.sessionManager().isLoggedIn());
    }

    @Test
    public void anInvalidSignUpFromAShortHashLinkIsRefusedOnTheForm() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "c/acme/ab12cd"))
                .setClass(RuntimeEnvironment.getApplication(), FlowControlActivity.class);
        FlowControlActivity launcher = Robolectric.buildActivity(FlowControlActivity.class, link).setup().get();
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, nextStarted(launcher)).setup().get();
        // The two passwords differ only in their last character, so the form must refuse on the
        // mismatch. The refusal is read from passwordLayout's error, and the account side is
        // checked through isLoggedIn.
        RegistrationBinding form = signUp(auth, "Ola", "Short", "demo@example.com", "Str0ng-pass-99", "Str0ng-pass-98");

        assertEquals(auth.getString(R.string.password_not_match), String.valueOf(form.passwordLayout.getError()));
        assertFalse(BaseApplication.component.sessionManager().isLoggedIn());

        // codeInput is the field signUp types the confirmation into. Typing the matching password
        // here changes only the confirmation, and the other fields keep what signUp typed.
        StandInApp.type(auth, form.codeInput, "Str0ng-pass-99");
        StandInApp.touch(auth, form.continueButton);
        // The email error appears only once the server has answered, so the wait is for it to
        // become non-null before its text is compared.
        runUntil(() -> form.emailLayout.getError() != null);
        assertEquals("A user with that email already exists.", String.valueOf(form.emailLayout.getError()));
        assertFalse(BaseApplication.component.sessionManager().isLoggedIn());
    }

    /** Types the sign-up form that the auth screen shows and taps Create account. */
    private static RegistrationBinding signUp(AuthActivity auth, String first, String last, String email, String password, String confirmation) {
        // The form exists only once AuthActivity has put a RegistrationFragment in R.id.content,
        // and a further frame is run before the binding is read. DataBindingUtil.getBinding on the
        // fragment's root view gives the binding that view was inflated with.
        runUntil(() -> auth.getSupportFragmentManager().findFragmentById(R.id.content) instanceof RegistrationFragment);
        StandInApp.nextFrame();
        RegistrationBinding form = DataBindingUtil.getBinding(auth.getSupportFragmentManager().findFragmentById(R.id.content).getView());
        StandInApp.type(auth, form.firstNameInput, first);
        StandInApp.type(auth, form.lastNameInput, last);
        StandInApp.type(auth, form.emailInput, email);
        StandInApp.type(auth, form.passwordInput, password);
        StandInApp.type(auth, form.codeInput, confirmation);
        // The binding is returned after the tap so that callers can read the field errors on it.
        StandInApp.touch(auth, form.continueButton);
        return form;
    }
}
