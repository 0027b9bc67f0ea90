package com.evsatia.client.presentation.profile.edit;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.BottomNavigationView;
import android.widget.EditText;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.presentation.postGames.PostGamesActivity;
import com.evsatia.client.presentation.profile.ProfileFragment;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.activities.FrameActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Editing the profile: it loads from the server, a saved change comes back as the shown profile,
 * and a later load reads the change from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest extends StandInServerTest {

    @Test
    public void aSavedNameIsShownAndReadBackFromTheServer() {
        StandInApp.signIn();
        PublishSubject<Object> loads = PublishSubject.create();
        PublishSubject<UserProfile> saves = PublishSubject.create();
        ProfileEditState[] shown = new ProfileEditState[1];
        BaseApplication.component.profileEditPresenter().attachView(new ProfileEditView() {
            @Override public Observable<UserProfile> saveIntent() { return saves; }
            @Override public Observable<String> photoPickIntent() { return Observable.never(); }
            @Override public void render(ProfileEditState state) { shown[0] = state; }
            @Override public Observable<Object> loadIntent() { return loads; }
        });

        loads.onNext(1);
        runUntil(() -> shown[0].profile != null);
        assertEquals("Demo", shown[0].profile.firstName);

        UserProfile edited = shown[0].profile;
        edited.firstName = "Dana";
        saves.onNext(edited);
        runUntil(() -> shown[0].profile != edited && shown[0].profile != null);
        assertEquals("Dana", shown[0].profile.firstName);

        // A load asks the server again; its loading state clears the shown profile first.
        loads.onNext(1);
        runUntil(() -> shown[0].profile != null);
        assertEquals("Dana", shown[0].profile.firstName);
    }

    @Test
    public void theProfileOfAUserWithoutAPictureShowsAndOpensForEditing() {
        StandInApp.signIn();
        // FlowControlActivity picks the server on every start before the hub opens.
        BaseApplication.component.keyValueStore().putString("countryApiKey", "generalCountryApi");
        ActivityController<PostGamesActivity> hubScreen = Robolectric.buildActivity(PostGamesActivity.class).setup();
        PostGamesActivity hub = hubScreen.get();
        BottomNavigationView tabs = hub.findViewById(R.id.bottomNav);
        runUntil(() -> tabs.getMenu().findItem(R.id.profile) != null && StandInApp.shown(hub) != null);
        tabs.findViewById(R.id.profile).performClick();

        runUntil(() -> StandInApp.shown(hub) instanceof ProfileFragment && hub.findViewById(R.id.profile_item_name) != null
                && ((TextView) hub.findViewById(R.id.profile_item_name)).length() > 0);
        assertEquals("Demo User", ((TextView) hub.findViewById(R.id.profile_item_name)).getText().toString());
        StandInApp.tapWhenShown(hub, R.id.profile_edit_action);

        FrameActivity edit = Robolectric.buildActivity(FrameActivity.class, StandInApp.nextStarted(hub)).setup().get();
        EditText firstName = edit.findViewById(R.id.first_name);
        runUntil(() -> firstName.length() > 0);
        assertEquals("Demo", firstName.getText().toString());
        // The user leaves the app: the hub's loads still under way end with it.
        hubScreen.pause().stop().destroy();
    }
}
