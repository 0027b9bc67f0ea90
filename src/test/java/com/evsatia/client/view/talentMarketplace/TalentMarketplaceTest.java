package com.evsatia.client.view.talentMarketplace;

import static com.evsatia.client.testing.StandInApp.nextFrame;
import static com.evsatia.client.testing.StandInApp.nextStarted;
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
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.databinding.TalentMarketplaceExperienceBinding;
import com.evsatia.client.presentation.postGames.PostGamesActivity;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.view.citySearch.CurrentCitySearchFragment;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Joining the talent marketplace from the hub's Matches tab: the user's first step is their education and city,
 * picked in its search; a city the server no longer knows is refused and the screen stays, and a saved step moves
 * on to the skills, picked from an occupation's skills, then the experience with a résumé, after which the steps end.
 */
@RunWith(RobolectricTestRunner.class)
public class TalentMarketplaceTest extends StandInServerTest {

    /** The row of a search list that shows this text, once the list shows it. */
    private static View row(RecyclerView list, String text) {
        // A one-element array lets the lambda hand the row out, since a captured local must be
        // effectively final. Only the children on screen are searched, so a row scrolled out of
        // view is never found and the wait goes on; if two rows match, the later one wins.
        View[] found = new View[1];
        runUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // contentEquals compares with the CharSequence that getText returns, so styled
                // text still matches its plain string.
                if (text.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.text)).getText())) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps a dialog's view as a finger does, at its place in the dialog's own window, once the dialog is drawn. */
    private static void touch(Dialog dialog, View view) {
        // A view with zero width has no place in the window yet, so tapping it earlier would land
        // on nothing.
        runUntil(() -> view.isShown() && view.getWidth() > 0);
        // The dialog's decor view is used because the dialog draws in its own window, not the
        // activity's.
        StandInApp.touchIn(dialog.getWindow().getDecorView(), view);
    }

    /** Picks the spinner's entry reading this text, as the user does in its list. */
    private static void choose(Spinner spinner, String text) {
        // The wait needs more than one entry, so a spinner still holding a single entry is not
        // searched.
        runUntil(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1);
        // Letting a frame pass before and after the selection means the caller reads the spinner
        // only once the choice has been applied.
        nextFrame();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Entries are compared with equals, so the adapter's items must be strings equal to
            // the text. A text that is not there leaves the selection as it was.
            if (text.equals(spinner.getAdapter().getItem(i))) spinner.setSelection(i);
        }
        nextFrame();
    }

    /** Taps the education step's current city, searches and taps the city's row; the education step shows again. */
    private static void pickCurrentCity(TalentMarketplaceActivity marketplace, String query, String label) {
        StandInApp.tapWhenShown(marketplace, R.id.currentCity);
        // Both conditions are needed because the fragment is shown before its view exists, and the
        // search box is looked up in that view.
        runUntil(() -> shown(marketplace) instanceof CurrentCitySearchFragment && shown(marketplace).getView() != null);
        View search = shown(marketplace).getView();
        StandInApp.type(marketplace, search.findViewById(R.id.query), query);
        StandInApp.touch(marketplace, row(search.findViewById(R.id.list), label));
        // The education step comes back with a new view, so the spinners are chosen again on every
        // call, not only on the first.
        runUntil(() -> shown(marketplace) instanceof TalentMarketplaceEducationFragment && shown(marketplace).getView() != null);
        choose(marketplace.findViewById(R.id.degreeSpinner), "Bachelor's degree");
        choose(marketplace.findViewById(R.id.graduationYearSpinner), "2016");
    }

    @Test
    public void theStepsRunFromEducationToTheirEnd() throws IOException {
        StandInApp.signIn();
        // setup() takes the hub through create, start and resume, so its tabs are laid out before
        // they are looked for.
        PostGamesActivity hub = Robolectric.buildActivity(PostGamesActivity.class).setup().get();
        BottomNavigationView tabs = hub.findViewById(R.id.bottomNav);
        // The tab is tapped only once its menu item exists and the hub shows a fragment; tapping
        // earlier would find no tab to touch.
        runUntil(() -> tabs.getMenu().findItem(R.id.marketplace) != null && shown(hub) != null);
        StandInApp.touch(hub, tabs.findViewById(R.id.marketplace));
        // The user has not joined the talent marketplace, so the tab opens its steps.
        TalentMarketplaceActivity marketplace = Robolectric.buildActivity(TalentMarketplaceActivity.class, nextStarted(hub)).setup().get();
        runUntil(() -> shown(marketplace) instanceof TalentMarketplaceEducationFragment);
        // The view model is taken now, so the error checks below read the same instance the step
        // keeps after the city search comes and goes.
        TalentMarketplaceGeneralInformationViewModel education =
                ((TalentMarketplaceEducationFragment) shown(marketplace)).viewModel;

        pickCurrentCity(marketplace, "Dublin", "Dublin, Ireland");
        // Withdrawing between the pick and the submit means the step sends a city that the search
        // offered but the server will now refuse.
        server.withdrawCity(3);
        StandInApp.tapWhenShown(marketplace, R.id.submit);
        runUntil(() -> education.getErrorStateLiveData().getValue() != null);
        // The error's message names the field, current_city, which shows that the refusal came
        // from the city and not from another field.
        assertTrue(education.getErrorStateLiveData().getValue().getFirst().getMessage().contains("current_city"));
        assertTrue(shown(marketplace) instanceof TalentMarketplaceEducationFragment);
        // The refusal is shown as an alert, and its OK button must be tapped before the city can
        // be picked again.
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        touch(refused, refused.getButton(DialogInterface.BUTTON_POSITIVE));

        pickCurrentCity(marketplace, "Boston", "Boston, MA");
        // The step, shown again, repeats the refusal's message (its view model keeps the error): the user dismisses it.
        AlertDialog repeated = (AlertDialog) ShadowDialog.getLatestDialog();
        touch(repeated, repeated.getButton(DialogInterface.BUTTON_POSITIVE));
        StandInApp.tapWhenShown(marketplace, R.id.submit);
        runUntil(() -> shown(marketplace) instanceof TalentMarketplaceSkillsFragment);
        // The wait above accepts any subclass; this assert pins the exact class of the skills
        // step.
        assertEquals(TalentMarketplaceSkillsFragment.class, shown(marketplace).getClass());

        // Skills: Add opens the occupation search; an occupation's skills are all picked.
        StandInApp.tapWhenShown(marketplace, R.id.skillsSelection);
        runUntil(() -> shown(marketplace) instanceof OnboardingSkillJobSelectionFragment && shown(marketplace).getView() != null);
        StandInApp.type(marketplace, shown(marketplace).getView().findViewById(R.id.query), "Data");
        StandInApp.touch(marketplace, row(shown(marketplace).getView().findViewById(R.id.list), "Data Analyst"));
        runUntil(() -> shown(marketplace) instanceof SkillSelectionFragment && shown(marketplace).getView() != null);
        View skillSearch = shown(marketplace).getView();
        RecyclerView offered = skillSearch.findViewById(R.id.list);
        // The returned row is not used: the call only waits until the occupation's skills have
        // loaded.
        row(offered, "SQL");
        // The loop ends only when the offered list is empty, so each tap must take the tapped
        // skill out of it; if a tap left it in place, this would never end.
        while (offered.getAdapter().getItemCount() > 0) {
            StandInApp.touch(marketplace, offered.getChildAt(0));
        }
        StandInApp.touch(marketplace, skillSearch.findViewById(R.id.searchDone));
        runUntil(() -> shown(marketplace) instanceof TalentMarketplaceSkillsFragment && shown(marketplace).getView() != null);
        RecyclerView picked = shown(marketplace).getView().findViewById(R.id.skillsRecyclerView);
        // Twelve must match the number of skills the server holds for the profile at the end.
        runUntil(() -> picked.getAdapter().getItemCount() == 12);
        assertTrue(picked.getChildAt(0) instanceof SkillListView);
        // The skills are attached to the profile the step loads as it opens; Submit before it has loaded sends them to profile 0.
        runUntil(() -> ((TalentMarketplaceSkillsFragment) shown(marketplace)).getSkillsViewModel().getProfile() != null);
        StandInApp.touch(marketplace, shown(marketplace).getView().findViewById(R.id.submit));

        // Experience: years from the spinner, the current role, and a résumé from the file picker.
        runUntil(() -> shown(marketplace) instanceof ExperienceFragment && shown(marketplace).getView() != null);
        View experience = shown(marketplace).getView();
        // The binding gives the two text inputs, which this test reaches through its fields, not
        // by id.
        TalentMarketplaceExperienceBinding binding = DataBindingUtil.getBinding(experience);
        Spinner years = experience.findViewById(R.id.yearsOfExperienceSpinner);
        choose(years, "1-2 years");
        assertEquals("1-2 years", years.getSelectedItem());
        StandInApp.type(marketplace, binding.firstInput, "Junior Analyst");
        StandInApp.type(marketplace, binding.secondInput, "Stub Labs");
        StandInApp.touch(marketplace, experience.findViewById(R.id.attachResume));
        // Tapping Attach started the file picker for a result; its intent is needed to deliver the
        // reply to the same request.
        ShadowActivity.IntentForResult picker = shadowOf(marketplace).getNextStartedActivityForResult();
        File resume = File.createTempFile("resume", ".pdf");
        // The file is given real bytes so that the Uri handed back points at a file with content.
        Files.write(resume.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        // The picker's reply is delivered as RESULT_OK with the file's Uri, as a chosen file would
        // come back.
        shadowOf(marketplace).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(resume)));
        // The name shown is the temporary file's own name, which createTempFile builds from the
        // prefix, random digits and the suffix.
        assertEquals(resume.getName(), ((TextView) experience.findViewById(R.id.resumeName)).getText().toString());
        StandInApp.touch(marketplace, experience.findViewById(R.id.submit));

        // The steps' end: nothing follows the experience, so the screen says so and closes.
        runUntil(() -> ShadowDialog.getLatestDialog() != repeated && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog end = (AlertDialog) ShadowDialog.getLatestDialog();
        touch(end, end.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(marketplace.isFinishing());

        JsonObject profile = server.profileOf("demo@example.com");
        assertEquals(12, profile.getAsJsonArray("skills").size());
        // The spinner's label 1-2 years is stored on the server as 1-2.
        assertEquals("1-2", profile.get("years_of_experience").getAsString());
        assertEquals("resume", profile.get("resume_file_name").getAsString());
    }
}
