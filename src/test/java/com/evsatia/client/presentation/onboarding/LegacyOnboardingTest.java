/*
 * Walks a just-registered user through both legacy onboarding questions and the forms they open.
 * Registration goes through the session manager's observable, and the test waits for its first
 * value before building OnboardingActivity, because the questions depend on that new account.
 * current reads whichever fragment fills R.id.root, and every step polls it for the expected
 * fragment with a view before touching anything. pickFirstResult plays a field's search screen by
 * hand and hands its result back to the onboarding activity.
 */
package com.evsatia.client.presentation.onboarding;

import static com.evsatia.client.testing.StandInApp.nextFrame;
import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.presentation.profile.editEducation.EditEducationFragment;
import com.evsatia.client.presentation.profile.editPosition.EditPositionFragment;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.activities.FrameActivity;
import com.evsatia.client.ui.flowControl.FlowControlActivity;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The legacy onboarding questions for a user who has just signed up, with no group welcome text:
 * Yes to "have you studied" opens the education form, saved with a school picked from the search;
 * Yes to "have you worked" opens the position form, saved with its title and a company; then flow
 * control takes over.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyOnboardingTest extends StandInServerTest {

    @Test
    public void bothQuestionsAnsweredYesSaveAnEducationAndAPosition() {
        // Signing in marks these questions answered; a user who has just signed up has not answered them.
        TestObserver<?> signUp = BaseApplication.component.sessionManager()
                .register("Lee", "Legacy", "lee@example.com", "lee-pass-123").test();
        // test() subscribes to registration; the loop waits for at least one emitted value.
        runUntil(() -> signUp.valueCount() > 0);
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();

        runUntil(() -> current(onboarding) instanceof QuestionFragment && current(onboarding).getView() != null);
        // The question is addressed by the first and last name given at registration.
        assertEquals("Lee Legacy, have you studied at a school or university?",
                ((TextView) onboarding.findViewById(R.id.questionText)).getText().toString());
        StandInApp.tapText(onboarding, onboarding.getString(R.string.yes));
        runUntil(() -> current(onboarding) instanceof EditEducationFragment && current(onboarding).getView() != null);
        // One more frame before the form's school field is touched.
        nextFrame();

        pickFirstResult(onboarding, R.id.school);
        // The pick made on the search screen has to come back into the field's text.
        assertEquals("Example University", ((TextView) onboarding.findViewById(R.id.school)).getText().toString());
        StandInApp.tapText(onboarding, onboarding.getString(R.string.next));

        // Both questions use QuestionFragment, so the second is recognised by its text. Without
        // that check, the first question's fragment could satisfy the poll.
        runUntil(() -> current(onboarding) instanceof QuestionFragment && current(onboarding).getView() != null
                && "Have you worked before?".contentEquals(((TextView) onboarding.findViewById(R.id.questionText)).getText()));
        StandInApp.tapText(onboarding, onboarding.getString(R.string.yes));
        runUntil(() -> current(onboarding) instanceof EditPositionFragment && current(onboarding).getView() != null);
        nextFrame();
        StandInApp.type(onboarding, onboarding.findViewById(R.id.positionTitle), "Barista");
        pickFirstResult(onboarding, R.id.companyName);
        StandInApp.tapText(onboarding, onboarding.getString(R.string.next));

        // Saving the position starts flow control, and onboarding finishes itself.
        assertEquals(FlowControlActivity.class.getName(), nextStarted(onboarding).getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
    }

    /** Taps a form's field, picks the first row its search screen lists, and hands the pick back. */
    private static void pickFirstResult(OnboardingActivity onboarding, int field) {
        // Touching the field starts its search screen, which is read back as the next started
        // Intent.
        StandInApp.touch(onboarding, onboarding.findViewById(field));
        Intent request = nextStarted(onboarding);
        FrameActivity search = Robolectric.buildActivity(FrameActivity.class, request).setup().get();
        RecyclerView results = search.findViewById(R.id.list);
        runUntil(() -> results.getChildCount() > 0);
        StandInApp.touch(search, results.getChildAt(0));
        // A frame after the pick lets the search screen set its result before the result is read.
        nextFrame();
        // Passes the search screen's result code and Intent back under the original request, then
        // waits a frame so the form can show the pick.
        shadowOf(onboarding).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        nextFrame();
    }

    /**
     * Returns the fragment currently in R.id.root, or null if it is empty.
     */
    private static Fragment current(OnboardingActivity onboarding) {
        return onboarding.getSupportFragmentManager().findFragmentById(R.id.root);
    }
}
