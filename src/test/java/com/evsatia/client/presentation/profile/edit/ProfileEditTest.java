/*
 * Drives the profile flow end to end against the test server: sign-in, the hub's Profile tab, its
 * settings and edit actions, a first name saved and checked on the server, a re-opened edit screen
 * reading that name back, and a cleared name that brings up the error view. openEdit is shared by
 * both visits to the edit screen, so each visit waits the same way for the first-name field to
 * fill before the test reads it. The hub's controller is kept so the test can pause, stop and
 * destroy the hub at the end.
 */
package com.evsatia.client.presentation.profile.edit;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.widget.EditText;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.presentation.postGames.PostGamesActivity;
import com.evsatia.client.presentation.profile.ProfileFragment;
import com.evsatia.client.presentation.settings.SettingsActivity;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.activities.FrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The hub's Profile tab shows the profile of a user without a picture; its settings action opens settings and its
 * edit action the edit screen, which loads the profile from the server; a name typed there and saved is shown, and
 * the edit screen opened again reads it back from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest extends StandInServerTest {

    /** Touches the profile's edit action and returns the edit screen once its first name has loaded. */
    private static FrameActivity openEdit(PostGamesActivity hub) {
        StandInApp.tapWhenShown(hub, R.id.profile_edit_action);
        // The edit screen is not opened by the tap itself; the intent the hub last started is
        // taken and built into a fully set-up FrameActivity, so the edit action must be tapped
        // first.
        FrameActivity edit = Robolectric.buildActivity(FrameActivity.class, nextStarted(hub)).setup().get();
        EditText firstName = edit.findViewById(R.id.first_name);
        // An empty field means the profile has not arrived yet, so reading it any sooner would
        // compare against a blank name.
        runUntil(() -> firstName.length() > 0);
        return edit;
    }

    @Test
    public void theProfileOpensForEditingAndASavedNameIsReadBackFromTheServer() {
        StandInApp.signIn();
        // FlowControlActivity picks the server on every start before the hub opens.
        BaseApplication.component.keyValueStore().putString("countryApiKey", "generalCountryApi");
        ActivityController<PostGamesActivity> hubScreen = Robolectric.buildActivity(PostGamesActivity.class).setup();
        PostGamesActivity hub = hubScreen.get();
        BottomNavigationView tabs = hub.findViewById(R.id.bottomNav);
        // Touching the tab before its menu item exists, or before the hub shows a fragment, would
        // miss, so the test waits for both.
        runUntil(() -> tabs.getMenu().findItem(R.id.profile) != null && StandInApp.shown(hub) != null);
        StandInApp.touch(hub, tabs.findViewById(R.id.profile));

        // The name view can exist before the profile arrives, so the test also waits for its text
        // to be non-empty.
        runUntil(() -> StandInApp.shown(hub) instanceof ProfileFragment && hub.findViewById(R.id.profile_item_name) != null
                && ((TextView) hub.findViewById(R.id.profile_item_name)).length() > 0);
        assertEquals("Demo User", ((TextView) hub.findViewById(R.id.profile_item_name)).getText().toString());
        StandInApp.tapWhenShown(hub, R.id.profile_settings_action);
        // Only the class the intent targets is checked; the settings screen itself is never built.
        assertEquals(SettingsActivity.class.getName(), nextStarted(hub).getComponent().getClassName());

        FrameActivity edit = openEdit(hub);
        EditText firstName = edit.findViewById(R.id.first_name);
        assertEquals("Demo", firstName.getText().toString());
        StandInApp.type(edit, firstName, "Dana");
        StandInApp.touch(edit, edit.findViewById(R.id.save));
        // The check reads the server's stored profile under user and then first_name, so it passes
        // only once the save has reached the server and not merely the field.
        runUntil(() -> "Dana".equals(server.profileOf("demo@example.com").getAsJsonObject("user").get("first_name").getAsString()));
        assertEquals("Dana", firstName.getText().toString());

        // Opened again, the edit screen loads the profile from the server.
        FrameActivity again = openEdit(hub);
        // A second FrameActivity is built from the hub's next started intent, so this value comes
        // from a fresh load and not from the first screen.
        EditText nameAgain = again.findViewById(R.id.first_name);
        assertEquals("Dana", nameAgain.getText().toString());
        // A cleared name is refused by the server, and the screen shows the error.
        StandInApp.type(again, nameAgain, "");
        StandInApp.touch(again, again.findViewById(R.id.save));
        runUntil(() -> again.findViewById(R.id.error).isShown());
        assertTrue(again.findViewById(R.id.error).isShown());
        // The user leaves the app: the hub's loads still under way end with it.
        hubScreen.pause().stop().destroy();
    }
}
