package com.evsatia.client.view.talentMarketplace;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.presentation.onboarding.onboardingV2.OnboardingDataV2;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.view.talentMarketplace.skills.TalentMarketplaceSkillsFragment;
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceGeneralInformationViewModel;
import com.evsatia.stub.StubServer;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Joining the talent marketplace: the user's first step is their education and city; a city the
 * server does not know is refused and the screen stays, and a saved step moves on to the skills.
 */
@RunWith(RobolectricTestRunner.class)
public class TalentMarketplaceTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Fragment shown(TalentMarketplaceActivity activity) {
        return activity.getSupportFragmentManager().getFragments().isEmpty() ? null
                : activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void aSavedEducationStepMovesOnToTheSkillsAndAnUnknownCityIsRefused() {
        StandInApp.pointAt(server);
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
