/*
 * Exercises the hub for a single-application company. One test opens the Games tab and waits for
 * the games fragment, its toolbar and a filled pager. The other opens Matches and follows its
 * applications link to ApplicationListFragment. tapTab finds a tab by its visible label rather
 * than its id, then touches it. Each hub check polls the fragment in R.id.container and then
 * asserts it again.
 */
package com.evsatia.client.presentation.postGames;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.presentation.applications.list.ApplicationListFragment;
import com.evsatia.client.presentation.games.list.PostGamesGamesFragment;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The hub's Games tab, which a company with a single application keeps: tapping it opens the games
 * list under the tab's own toolbar with the games from the server; the Matches tab's applications link
 * opens the applications, which have no tab there.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesTabTest extends StandInServerTest {

    @Test
    public void tappingTheGamesTabOpensTheGamesListUnderItsOwnToolbar() {
        // Signs in with the account whose company has a single application.
        StandInApp.signIn("solo@example.com", "solo-pass-123");
        // FlowControlActivity picks the server on every start before the hub opens.
        BaseApplication.component.keyValueStore().putString("countryApiKey", "generalCountryApi");

        PostGamesActivity hub = Robolectric.buildActivity(PostGamesActivity.class).setup().get();
        BottomNavigationView tabs = hub.findViewById(R.id.bottomNav);
        // Waits for the Games item and a shown fragment, so the tab exists before it is tapped.
        runUntil(() -> tabs.getMenu().findItem(R.id.games) != null && StandInApp.shown(hub) != null);
        tapTab(hub, tabs, "Games");

        // The tab's fragment is the container's (Glide keeps a fragment of its own on the screen first).
        runUntil(() -> hub.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PostGamesGamesFragment);
        // Checked again after the poll, as tapTab does, so the test fails here if the poll ended
        // without reaching the fragment.
        assertTrue(hub.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PostGamesGamesFragment);
        // The games list sets its own toolbar as the support action bar.
        assertNotNull(hub.getSupportActionBar());
        ViewPager games = hub.findViewById(R.id.game_pager);
        // The pager gets children only once its adapter holds games.
        runUntil(() -> games.getChildCount() > 0);
        assertTrue(games.getAdapter().getCount() > 0 && games.getChildCount() > 0);
    }

    @Test
    public void theMatchesTabsApplicationsLinkOpensTheApplicationsWithNoTabOfTheirOwn() {
        StandInApp.signIn("solo@example.com", "solo-pass-123");
        // Same server key as the test above, set again because each test starts apart.
        BaseApplication.component.keyValueStore().putString("countryApiKey", "generalCountryApi");

        PostGamesActivity hub = Robolectric.buildActivity(PostGamesActivity.class).setup().get();
        BottomNavigationView tabs = hub.findViewById(R.id.bottomNav);
        runUntil(() -> tabs.getMenu().findItem(R.id.marketplace) != null && StandInApp.shown(hub) != null);
        tapTab(hub, tabs, "Matches");
        // The applications link appears inside the Matches tab, so it is tapped once it shows.
        StandInApp.tapWhenShown(hub, R.id.commonApp);

        runUntil(() -> hub.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ApplicationListFragment);
        assertTrue(hub.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ApplicationListFragment);
    }

    /** Touches the bottom bar's tab whose label the bar shows with this word. */
    private static void tapTab(PostGamesActivity hub, View tabs, String label) {
        // A one-element array lets the lambda keep the matching view, since captured locals must
        // be effectively final.
        View[] found = new View[1];
        // The assignment inside the condition stores the view as it is found, so the value that
        // ended the poll is the one touched.
        runUntil(() -> (found[0] = StandInApp.reading(tabs, TextView.class, label)) != null);
        if (found[0] == null) throw new AssertionError("No tab reading \"" + label + "\"");
        StandInApp.touch(hub, found[0]);
    }
}
