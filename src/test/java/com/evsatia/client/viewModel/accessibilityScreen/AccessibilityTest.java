/*
 * Signs in a user who has made no accessibility choice, moves past the welcome video and tries
 * Continue twice. The first try, with nothing chosen, must set the view model's error event and
 * show the alert, and that alert is dismissed in its own window. The second try, after the
 * dyslexia switch is turned on, must save the choice. A fresh read of the user from the server
 * confirms it.
 */
package com.evsatia.client.viewModel.accessibilityScreen;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static com.evsatia.client.testing.StandInApp.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Switch;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.presentation.onboarding.flow.OnboardingFlowActivity;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.view.accessibility.AccessibilityFragment;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The accessibility step of onboarding, reached past the welcome video by a user who has not
 * chosen yet: Continue with nothing chosen asks for a choice, and a chosen option is saved with
 * the user on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessibilityTest extends StandInServerTest {

    @Test
    public void nothingChosenAsksForAChoiceAndACaptionsChoiceIsSaved() {
        // This account is one that has not yet made an accessibility choice, which is why
        // onboarding reaches this step.
        StandInApp.signIn("welcome@example.com", "welcome-pass-123");
        OnboardingFlowActivity onboarding = Robolectric.buildActivity(OnboardingFlowActivity.class).setup().get();
        // The first Continue is the welcome video's button, which leads on to the accessibility
        // step.
        StandInApp.tapWhenShown(onboarding, R.id.continueButton);
        runUntil(() -> shown(onboarding) instanceof AccessibilityFragment);
        AccessibilityFragment accessibility = (AccessibilityFragment) shown(onboarding);

        // Continue is found by its text, and here it is pressed with no option chosen.
        StandInApp.tapText(onboarding, onboarding.getString(R.string.btn_continue));
        // The view model's screen state holds the error event that asks for a choice.
        assertEquals(AccessibilityEvent.SELECT_ACCESSIBILITY_ERROR, accessibility.viewModel.getScreenState().getValue().getData());
        Dialog askForAChoice = ShadowDialog.getLatestDialog();
        assertTrue(askForAChoice.isShowing());
        assertEquals(onboarding.getString(R.string.accessibility_error_body),
                ((TextView) askForAChoice.findViewById(android.R.id.message)).getText().toString());
        // button1 is the dialog's positive button. It is tapped at its place in the dialog's
        // window, because the dialog does not draw in the activity's.
        StandInApp.touchIn(askForAChoice.getWindow().getDecorView(), askForAChoice.findViewById(android.R.id.button1));

        // reading looks in the step's view for the Switch that shows the dyslexia label, so the
        // option is found by its text, not by an id.
        StandInApp.touch(onboarding, StandInApp.reading(accessibility.getView(), Switch.class, onboarding.getString(R.string.internal__games__accessibility__dyslexiaVersion)));
        StandInApp.tapText(onboarding, onboarding.getString(R.string.btn_continue));
        // The step is left once the server has the choice; a fresh read of the user then comes from the server.
        runUntil(() -> onboarding.isFinishing() || !(shown(onboarding) instanceof AccessibilityFragment));
        // take(1) keeps only the first value, and test() subscribes at once; the wait below holds
        // until that value arrives.
        TestObserver<UserProfile> saved = BaseApplication.component.sessionManager().getCurrentUser(true).take(1).test();
        runUntil(() -> saved.valueCount() > 0);
        assertTrue(saved.values().get(0).accessibility.dyslexic);
    }
}
