package com.evsatia.client.view.emailVerification;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;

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

/**
 * Verifying a new email: the server mails a code to the address given, a wrong code is refused with
 * the no-match message, and the mailed code completes the verification.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailVerificationTest extends StandInServerTest {

    @Test
    public void theMailedCodeVerifiesTheEmailAndAWrongOneIsRefused() {
        StandInApp.signIn();
        EmailVerificationViewModel verification =
                Robolectric.buildActivity(EmailVerificationActivity.class).setup().get().viewModel;

        verification.setEmail(" demo.new@example.com ");
        verification.validateEmail();
        runUntil(() -> verification.getStep().getValue() == EmailVerificationStep.SUBMIT_CODE);
        assertEquals(EmailVerificationStep.SUBMIT_CODE, verification.getStep().getValue());

        String mailed = server.lastVerificationCode("demo@example.com");
        verification.verifyCode(mailed.equals("000000") ? "111111" : "000000");
        runUntil(() -> verification.getCodeErrorResId().getValue() != null);
        assertEquals(Integer.valueOf(R.string.email_verify_no_match_message), verification.getCodeErrorResId().getValue());

        verification.verifyCode(mailed);
        runUntil(() -> verification.getStep().getValue() == EmailVerificationStep.SUCCESS);
        assertEquals(EmailVerificationStep.SUCCESS, verification.getStep().getValue());
    }
}
