/*
 * Checks that a marketplace filter survives being written to a Parcel, that it turns into the
 * right query map, and that a filter picked through the UI narrows the Matches list. filterBy
 * opens a fresh hub and waits for the three unfiltered positions. It then waits for the filter
 * rows and taps one, and plays the search screen it launched by hand: the hub is paused and
 * stopped, a FrameActivity is built from the captured Intent, the label is picked, Done is tapped,
 * and the result is handed back before the hub resumes. The other two tests build
 * MarketplaceFilter objects directly and use no screens.
 */
package com.evsatia.client.presentation.markeplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.presentation.postGames.PostGamesActivity;
import com.evsatia.client.profile.City;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.activities.FrameActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The marketplace filter picked in the location search travels to the marketplace list in a
 * Parcel, where it becomes the matches query; on the hub's Matches tab, a city or a country picked
 * in the filter's search leaves the positions there.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketplaceFilterTest extends StandInServerTest {

    /**
     * Looks the list up again on every call, because the container's fragment can be replaced. If
     * the container is empty or its fragment has no view yet, this throws a NullPointerException,
     * so only call it once positionCount has passed.
     */
    private static RecyclerView positions(PostGamesActivity hub) {
        return hub.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.recyclerView);
    }

    /** The positions the marketplace list shows, read as a user scrolls through it. */
    private static List<String> shownPositions(PostGamesActivity hub) {
        return StandInApp.rowTexts(positions(hub), R.id.positionTitle);
    }

    /**
     * Returns -1 rather than 0 while the container holds another fragment, or the Matches
     * fragment's view or adapter is still missing. That way a poll for 3, or for a count between 1
     * and 2, never passes on a list that is not there yet.
     */
    private static int positionCount(PostGamesActivity hub) {
        Fragment tab = hub.getSupportFragmentManager().findFragmentById(R.id.container);
        return tab instanceof MarketplaceFragment && tab.getView() != null && positions(hub).getAdapter() != null
                ? positions(hub).getAdapter().getItemCount() : -1;
    }

    /** Opens the hub's Matches tab, taps Filters and the filter row (0 city, 1 country), searches, picks the label and taps Done. */
    private static List<String> filterBy(int row, String query, String label) {
        // setup() runs the whole create-to-resume sequence, so the hub is live before its tabs are
        // polled.
        ActivityController<PostGamesActivity> controller = Robolectric.buildActivity(PostGamesActivity.class).setup();
        PostGamesActivity hub = controller.get();
        BottomNavigationView tabs = hub.findViewById(R.id.bottomNav);
        // Waits until the menu has the Matches item and a fragment is shown, so the touch below
        // does not miss the tab.
        runUntil(() -> tabs.getMenu().findItem(R.id.marketplace) != null && StandInApp.shown(hub) != null);
        StandInApp.touch(hub, tabs.findViewById(R.id.marketplace));
        // Both calls in the test start from the same three positions; a filtered result is then
        // recognised by being fewer.
        runUntil(() -> positionCount(hub) == 3);
        // The filter comes after the positions, once its cities are looked up; Filters opens its rows only then.
        RecyclerView filters = hub.findViewById(R.id.filterRecyclerView);
        runUntil(() -> filters.getAdapter() != null);
        // A later state drawn with the same filter hides its rows again; a user then taps Filters again.
        runUntil(() -> {
            // Taps Filters again only while the rows are hidden, so a tap never collapses rows
            // that are already open.
            if (!filters.isShown()) StandInApp.tapWhenShown(hub, R.id.filtersSection);
            return filters.isShown() && filters.getChildCount() == 3;
        });
        // Under Robolectric a started activity is only recorded, not run. The search screen is
        // therefore built by hand below, from the Intent read back with nextStarted.
        StandInApp.touch(hub, filters.getChildAt(row));

        // The talent-marketplace steps the Matches tab opens for a user who has not joined may have started before the search.
        Intent search = nextStarted(hub);
        while (!FrameActivity.class.getName().equals(search.getComponent().getClassName())) search = nextStarted(hub);
        // The hub goes through pause and stop as it would behind the search screen, and is
        // restarted before receiving the result. This is the order Android gives a caller that
        // waits for a result.
        controller.pause().stop();
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class, search).setup().get();
        StandInApp.type(frame, frame.findViewById(R.id.query), query);
        RecyclerView found = frame.findViewById(R.id.list);
        // A one-element array lets the lambda store the matching row, since a local captured by a
        // lambda must be effectively final.
        View[] pick = new View[1];
        runUntil(() -> {
            for (int i = 0; i < found.getChildCount(); i++) {
                // Rows exist only after the typed query's results load, so each poll scans every
                // visible row for an exact label match. If several rows match, the last one wins.
                if (label.contentEquals(((TextView) found.getChildAt(i).findViewById(R.id.text)).getText())) pick[0] = found.getChildAt(i);
            }
            return pick[0] != null;
        });
        StandInApp.touch(frame, pick[0]);
        // Done sets the search screen's result Intent, which is read back two lines below.
        StandInApp.tapWhenShown(frame, R.id.searchDone);
        controller.restart();
        // The result is delivered with the original request Intent, so the hub can pair it with
        // the request it made.
        shadowOf(hub).receiveResult(search, Activity.RESULT_OK, shadowOf(frame).getResultIntent());
        controller.resume();
        // A count between 1 and 2 shows that the filter was applied and still matched something:
        // the test expects 1 row for the city and 2 for the country.
        runUntil(() -> positionCount(hub) > 0 && positionCount(hub) < 3);
        return shownPositions(hub);
    }

    @Test
    public void aCityOrACountryPickedInTheFilterLeavesItsPositions() {
        StandInApp.signIn();
        // Row 0 is the city row. Each call builds a new hub, so the country check below starts
        // again from the unfiltered list.
        assertEquals(Collections.singletonList("Field Sales Lead"), filterBy(0, "Dublin", "Dublin, Ireland"));
        assertEquals(Arrays.asList("Data Analyst", "Support Engineer"), filterBy(1, "United", "United States"));
    }

    @Test
    public void aFilterCrossesScreensWhole() {
        // The city's 7 matches the "7" passed to the filter below, which the query map returns
        // under the CITY label.
        City dublin = new City(7, "Dublin", "Leinster", "Ireland", "Dublin, Ireland");
        MarketplaceFilter filter = new MarketplaceFilter("IE", false, null, null, null, "7",
                Collections.singletonList(dublin), null);

        // Written, rewound and read back: without setDataPosition(0) the constructor would start
        // reading at the end of what was written.
        Parcel parcel = Parcel.obtain();
        filter.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MarketplaceFilter copy = new MarketplaceFilter(parcel);
        parcel.recycle();

        // Whole-object equality first, then single fields. A field that writeToParcel drops but
        // equals ignores is still caught by the checks below.
        assertEquals(filter, copy);
        assertEquals("Dublin", copy.getListOfCities().get(0).getName());
        // A null country list must come back as null, not as an empty list.
        assertNull(copy.getListOfCountries());
        assertEquals("7", copy.getQueryParams().get(SearchScope.CITY.getLabel()));
        // assertEquals(Object, Object) boxes false, so the map must hold a Boolean, not the string
        // "false".
        assertEquals(false, copy.getQueryParams().get(SearchScope.DEFAULT.getLabel()));
    }

    @Test
    public void theDefaultFilterAsksForNothing() {
        // The no-argument filter's map is empty. The built filter above, by contrast, carries its
        // DEFAULT entry even when that entry is false.
        assertEquals(0, new MarketplaceFilter().getQueryParams().size());
    }
}
