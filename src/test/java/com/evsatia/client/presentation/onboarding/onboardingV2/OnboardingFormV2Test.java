/*
 * Opens OnboardingFragmentV2, which is an activity, directly after sign-in. It waits for the
 * degree list and the welcome text to load. It then picks the second degree and a year counted
 * back from the end of the year list, and expects submitting to start FlowControlActivity and
 * finish the form.
 */
package com.evsatia.client.presentation.onboarding.onboardingV2;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.flowControl.FlowControlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The onboarding form V2 (an activity that nothing in the app starts), opened on its own: the
 * degrees come from the server, and a degree and graduation year picked from their lists and
 * submitted go on to flow control.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingFormV2Test extends StandInServerTest {

    @Test
    public void aDegreeAndYearSubmittedLeadToFlowControl() {
        StandInApp.signIn();
        OnboardingFragmentV2 form = Robolectric.buildActivity(OnboardingFragmentV2.class).setup().get();
        Spinner degrees = form.findViewById(R.id.degreeSpinner);
        TextView welcome = form.findViewById(R.id.welcomeText);
        // Both loads settle first: the welcome line lays the form out again, which closes an open list.
        runUntil(() -> degrees.getAdapter() != null && degrees.getAdapter().getCount() > 1 && welcome.length() > 0);

        StandInApp.pick(form, degrees, 1);
        Spinner years = form.findViewById(R.id.graduationYearSpinner);
        // The year list must be enabled once a degree has been picked.
        assertTrue(years.isEnabled());
        // Counting back from the end keeps the pick at the same distance from the last year
        // however long the list is; with 30 years, for example, it is index 21.
        StandInApp.pick(form, years, years.getAdapter().getCount() - 9);
        StandInApp.tapText(form, form.getString(R.string.onboarding_submit));

        // Submitting starts the launcher and finishes the form.
        assertEquals(FlowControlActivity.class.getName(), nextStarted(form).getComponent().getClassName());
        assertTrue(form.isFinishing());
    }
}
