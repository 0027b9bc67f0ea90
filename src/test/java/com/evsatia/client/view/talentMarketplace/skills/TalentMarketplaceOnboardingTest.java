/*
 * Builds the onboarding screen straight from an intent whose gotoTarget extra names the occupation
 * search, then checks that a typed name lists the server's matching occupation.
 */
package com.evsatia.client.view.talentMarketplace.skills;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static com.evsatia.client.testing.StandInApp.shown;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The marketplace onboarding screen is injected as the other screens are and opens the step its
 * gotoTarget extra names: here the occupation search, where a typed name finds the server's occupations.
 */
@RunWith(RobolectricTestRunner.class)
public class TalentMarketplaceOnboardingTest extends StandInServerTest {

    @Test
    public void itOpensTheOccupationSearchItsExtraNames() {
        StandInApp.signIn();
        // The extra's value is the fragment's simple class name; the screen opens whatever step
        // that string names.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalentMarketplaceOnboardingActivity.class)
                .putExtra("gotoTarget", "OnboardingSkillJobSelectionFragment");
        TalentMarketplaceOnboardingActivity onboarding = Robolectric.buildActivity(TalentMarketplaceOnboardingActivity.class, intent).setup().get();
        // The query box is looked up only once the fragment's view exists, since it lives in that
        // view.
        runUntil(() -> shown(onboarding) instanceof OnboardingSkillJobSelectionFragment && shown(onboarding).getView() != null);

        StandInApp.type(onboarding, onboarding.findViewById(R.id.query), "Nurse");
        RecyclerView found = onboarding.findViewById(R.id.list);
        // Exactly one row is awaited, so the test also checks that the typed name matched a single
        // occupation.
        runUntil(() -> found.getChildCount() == 1);
        assertEquals("Registered Nurse", ((TextView) found.getChildAt(0).findViewById(R.id.text)).getText().toString());
    }
}
