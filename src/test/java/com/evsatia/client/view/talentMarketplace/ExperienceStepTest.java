package com.evsatia.client.view.talentMarketplace;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static com.evsatia.client.testing.StandInApp.shown;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.view.talentMarketplace.registration.ExperienceFragment;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The experience step of the talent marketplace, for a user whose education and skills were given
 * before and who has no current role: a save that cannot reach the server shows why, and the step
 * stays.
 */
@RunWith(RobolectricTestRunner.class)
public class ExperienceStepTest extends StandInServerTest {

    @Test
    public void aSaveThatCannotReachTheServerShowsWhyAndTheStepStays() throws IOException {
        StandInApp.signIn("solo@example.com", "solo-pass-123");
        // Given before, on the website: the education, and the twelve skills the step asks for.
        StandInApp.send("PATCH", "api2/social/profiles/102/", "{\"current_city\": 1, \"highest_education\": \"BA\"}");
        for (int i = 1; i <= 12; i++) {
            int skill = StandInApp.send("POST", "api2/social/skills/", "{\"name\": \"Skill " + i + "\"}").getAsJsonObject().get("id").getAsInt();
            StandInApp.send("POST", "api2/social/profiles/102/user-skills/", "{\"skill\": " + skill + "}");
        }

        TalentMarketplaceActivity marketplace = Robolectric.buildActivity(TalentMarketplaceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TalentMarketplaceActivity.class)).setup().get();
        runUntil(() -> shown(marketplace) instanceof ExperienceFragment && shown(marketplace).getView() != null);
        Spinner years = shown(marketplace).getView().findViewById(R.id.yearsOfExperienceSpinner);
        runUntil(() -> years.getAdapter() != null && years.getAdapter().getCount() > 1);
        StandInApp.pick(marketplace, years, 1);
        StandInApp.touch(marketplace, StandInApp.reading(shown(marketplace).getView(), CheckBox.class, "I have no current or recent role"));

        // The phone loses its connection before the save.
        server.stop();
        StandInApp.touch(marketplace, shown(marketplace).getView().findViewById(R.id.submit));
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString(), message.getText().toString().contains("Failed to connect"));
        assertTrue(shown(marketplace) instanceof ExperienceFragment);
    }
}
