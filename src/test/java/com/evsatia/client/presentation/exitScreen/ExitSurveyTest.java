package com.evsatia.client.presentation.exitScreen;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The exit survey's questions: a gender and a year of birth picked from their pop-up lists and
 * submitted are saved to the user's profile on the server, the gender under its code, and the survey
 * moves on to the feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitSurveyTest extends StandInServerTest {

    @Test
    public void aSubmittedGenderIsSavedByItsCode() {
        StandInApp.signIn();
        ExitScreenActivity exit = Robolectric.buildActivity(ExitScreenActivity.class).setup().get();
        Spinner gender = exit.findViewById(R.id.spin_gender);
        runUntil(() -> gender.isShown() && gender.getAdapter() != null && gender.getAdapter().getCount() > 1);

        StandInApp.pick(exit, gender, 3);   // Non-binary
        StandInApp.pick(exit, exit.findViewById(R.id.spin_year_of_birth), 41);   // 1990, after the placeholder
        StandInApp.tapText(exit, "Submit");

        runUntil(() -> !server.profileOf("demo@example.com").get("gender").isJsonNull());
        assertEquals("X", server.profileOf("demo@example.com").get("gender").getAsString());
        assertEquals(1990, server.profileOf("demo@example.com").get("year_of_birth").getAsInt());
        View[] happy = new View[1];
        runUntil(() -> (happy[0] = exit.findViewById(R.id.happyFace)) != null && happy[0].isShown());
        assertTrue(happy[0] != null && happy[0].isShown());
    }
}
