/*
 * Signs in, opens the email verification screen and drives its view model through its steps.
 * Typing and sending a new address moves the step to SUBMIT_CODE. Typing a code then either sets a
 * code error or moves the step to SUCCESS. The mailed code is read from the server, and a code
 * known to differ from it is typed first to get the refusal. The refusal dialog is closed before
 * the right code is typed.
 */
package com.evsatia.client.view.emailVerification;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.viewModel.emailVerification.EmailVerificationStep;
import com.evsatia.client.viewModel.emailVerification.EmailVerificationViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Verifying a new email on its screen: the address typed and sent, the server mails a code to it, a
 * wrong code typed is refused with the no-match message, and the mailed code completes the verification.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailVerificationTest extends StandInServerTest {

    @Test
    public void theMailedCodeVerifiesTheEmailAndAWrongOneIsRefused() {
        StandInApp.signIn();
        EmailVerificationActivity screen = Robolectric.buildActivity(EmailVerificationActivity.class).setup().get();
        EmailVerificationViewModel verification = screen.viewModel;
        // Lets the screen draw a frame before any text is typed.
        StandInApp.nextFrame();

        // The address is typed with spaces around it, and sending it must still reach SUBMIT_CODE.
        StandInApp.type(screen, screen.activityDataBinding.emailInput, " demo.new@example.com ");
        StandInApp.touch(screen, screen.activityDataBinding.verifyButton);
        runUntil(() -> verification.getStep().getValue() == EmailVerificationStep.SUBMIT_CODE);
        assertEquals(EmailVerificationStep.SUBMIT_CODE, verification.getStep().getValue());

        // The code is looked up under the signed-in account, not under the new address.
        String mailed = server.lastVerificationCode("demo@example.com");
        EditText code = screen.findViewById(R.id.enterCode).findViewById(R.id.editText);
        // Picks whichever of two fixed codes differs from the mailed one, so this code is always
        // wrong.
        StandInApp.type(screen, code, mailed.equals("000000") ? "111111" : "000000");
        runUntil(() -> verification.getCodeErrorResId().getValue() != null);
        assertEquals(Integer.valueOf(R.string.email_verify_no_match_message), verification.getCodeErrorResId().getValue());

        // Touches the dialog's positive button to close the refusal before typing again.
        StandInApp.touchIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        // No submit touch follows: typing the code alone is expected to move the step to SUCCESS.
        StandInApp.type(screen, code, mailed);
        runUntil(() -> verification.getStep().getValue() == EmailVerificationStep.SUCCESS);
        assertEquals(EmailVerificationStep.SUCCESS, verification.getStep().getValue());
    }
}
