package com.evsatia.client.view.talentMarketplace;

import static com.evsatia.client.testing.StandInApp.nextFrame;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static com.evsatia.client.testing.StandInApp.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.databinding.TalentMarketplaceExperienceBinding;
import com.evsatia.client.presentation.onboarding.onboardingV2.OnboardingDataV2;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.view.talentMarketplace.registration.ExperienceFragment;
import com.evsatia.client.view.talentMarketplace.skills.OnboardingSkillJobSelectionFragment;
import com.evsatia.client.view.talentMarketplace.skills.SkillListView;
import com.evsatia.client.view.talentMarketplace.skills.SkillSelectionFragment;
import com.evsatia.client.view.talentMarketplace.skills.TalentMarketplaceSkillsFragment;
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceGeneralInformationViewModel;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Joining the talent marketplace: the user's first step is their education and city; a city the
 * server does not know is refused and the screen stays, and a saved step moves on to the skills,
 * picked from an occupation's skills, then the experience with a résumé, after which the steps end.
 */
@RunWith(RobolectricTestRunner.class)
public class TalentMarketplaceTest extends StandInServerTest {

    /** The row of a search list that shows this text, once the list shows it. */
    private static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        runUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.text)).getText())) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    // A tall screen, so the twelve picked skills fit on the skills step.
    @Test
    @Config(qualifiers = "h1600dp")
    public void theStepsRunFromEducationToTheirEnd() throws IOException {
        StandInApp.signIn();
        TalentMarketplaceActivity marketplace = Robolectric.buildActivity(TalentMarketplaceActivity.class).setup().get();
        runUntil(() -> shown(marketplace) instanceof TalentMarketplaceEducationFragment);
        TalentMarketplaceGeneralInformationViewModel education =
                ((TalentMarketplaceEducationFragment) shown(marketplace)).viewModel;

        education.saveProfile(new OnboardingDataV2("bachelor", 2016, 999, Collections.emptyList(), false), false);
        runUntil(() -> education.getErrorStateLiveData().getValue() != null);
        assertTrue(education.getErrorStateLiveData().getValue().getFirst().getMessage().contains("current_city"));
        assertTrue(shown(marketplace) instanceof TalentMarketplaceEducationFragment);
        Dialog refused = ShadowDialog.getLatestDialog();

        education.saveProfile(new OnboardingDataV2("bachelor", 2016, 3, Collections.singletonList(1), true), false);
        runUntil(() -> shown(marketplace) instanceof TalentMarketplaceSkillsFragment);
        assertEquals(TalentMarketplaceSkillsFragment.class, shown(marketplace).getClass());

        // Skills: Add opens the occupation search; an occupation's skills are all picked.
        nextFrame();
        marketplace.findViewById(R.id.skillsSelection).performClick();
        runUntil(() -> shown(marketplace) instanceof OnboardingSkillJobSelectionFragment && shown(marketplace).getView() != null);
        ((EditText) shown(marketplace).getView().findViewById(R.id.query)).setText("Data");
        row(shown(marketplace).getView().findViewById(R.id.list), "Data Analyst").performClick();
        runUntil(() -> shown(marketplace) instanceof SkillSelectionFragment && shown(marketplace).getView() != null);
        View skillSearch = shown(marketplace).getView();
        RecyclerView offered = skillSearch.findViewById(R.id.list);
        row(offered, "SQL");
        while (offered.getAdapter().getItemCount() > 0) {
            offered.getChildAt(0).performClick();
            nextFrame();
        }
        skillSearch.findViewById(R.id.searchDone).performClick();
        runUntil(() -> shown(marketplace) instanceof TalentMarketplaceSkillsFragment && shown(marketplace).getView() != null);
        RecyclerView picked = shown(marketplace).getView().findViewById(R.id.skillsRecyclerView);
        runUntil(() -> picked.getChildCount() == 12);
        assertTrue(picked.getChildAt(0) instanceof SkillListView);
        // The skills are attached to the profile the step loads as it opens; Submit before it has loaded sends them to profile 0.
        runUntil(() -> ((TalentMarketplaceSkillsFragment) shown(marketplace)).getSkillsViewModel().getProfile() != null);
        shown(marketplace).getView().findViewById(R.id.submit).performClick();

        // Experience: years from the spinner, the current role, and a résumé from the file picker.
        runUntil(() -> shown(marketplace) instanceof ExperienceFragment && shown(marketplace).getView() != null);
        View experience = shown(marketplace).getView();
        TalentMarketplaceExperienceBinding binding = DataBindingUtil.getBinding(experience);
        Spinner years = experience.findViewById(R.id.yearsOfExperienceSpinner);
        runUntil(() -> years.getAdapter() != null && years.getAdapter().getCount() > 1);
        nextFrame();
        years.setSelection(2);
        nextFrame();
        assertEquals("1-2 years", years.getSelectedItem());
        binding.firstInput.setText("Junior Analyst");
        binding.secondInput.setText("Stub Labs");
        experience.findViewById(R.id.attachResume).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(marketplace).getNextStartedActivityForResult();
        File resume = File.createTempFile("resume", ".pdf");
        Files.write(resume.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        shadowOf(marketplace).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(resume)));
        assertEquals(resume.getName(), ((TextView) experience.findViewById(R.id.resumeName)).getText().toString());
        experience.findViewById(R.id.submit).performClick();

        // The steps' end: nothing follows the experience, so the screen says so and closes.
        runUntil(() -> ShadowDialog.getLatestDialog() != refused && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextFrame();
        assertTrue(marketplace.isFinishing());

        JsonObject profile = server.profileOf("demo@example.com");
        assertEquals(12, profile.getAsJsonArray("skills").size());
        assertEquals("1-2", profile.get("years_of_experience").getAsString());
        assertEquals("resume", profile.get("resume_file_name").getAsString());
    }
}
