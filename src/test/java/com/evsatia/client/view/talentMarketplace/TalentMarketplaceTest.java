package com.evsatia.client.view.talentMarketplace;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static com.evsatia.client.testing.StandInApp.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.presentation.onboarding.onboardingV2.OnboardingDataV2;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.view.talentMarketplace.skills.TalentMarketplaceSkillsFragment;
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceGeneralInformationViewModel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Joining the talent marketplace: the user's first step is their education and city; a city the
 * server does not know is refused and the screen stays, and a saved step moves on to the skills.
 */
@RunWith(RobolectricTestRunner.class)
public class TalentMarketplaceTest extends StandInServerTest {

    @Test
    public void aSavedEducationStepMovesOnToTheSkillsAndAnUnknownCityIsRefused() {
        StandInApp.signIn();
        TalentMarketplaceActivity marketplace = Robolectric.buildActivity(TalentMarketplaceActivity.class).setup().get();
        runUntil(() -> shown(marketplace) instanceof TalentMarketplaceEducationFragment);
        TalentMarketplaceGeneralInformationViewModel education =
                ((TalentMarketplaceEducationFragment) shown(marketplace)).viewModel;

        education.saveProfile(new OnboardingDataV2("bachelor", 2016, 999, Collections.emptyList(), false), false);
        runUntil(() -> education.getErrorStateLiveData().getValue() != null);
        assertTrue(education.getErrorStateLiveData().getValue().getFirst().getMessage().contains("current_city"));
        assertTrue(shown(marketplace) instanceof TalentMarketplaceEducationFragment);

        education.saveProfile(new OnboardingDataV2("bachelor", 2016, 3, Collections.singletonList(1), true), false);
        runUntil(() -> shown(marketplace) instanceof TalentMarketplaceSkillsFragment);
        assertEquals(TalentMarketplaceSkillsFragment.class, shown(marketplace).getClass());
    }
}
