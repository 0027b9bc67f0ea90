/*
 * Reuses JobFilterTest's Host and openWithoutTopMatches to reach the filter with top matches off.
 * It then picks the single Boston result under the cities option, leaves the search and taps Done.
 * The filter's result goes back to the host through receiveResult, after which the list must hold
 * two jobs in order, and touching the second job's heart must leave it selected.
 */
package com.evsatia.client.presentation.jobs.list;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.evsatia.client.R;
import com.evsatia.client.presentation.jobs.filters.JobFilterTest;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.activities.FrameActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The jobs list (on JobFilterTest's screen that hosts it): a city picked in its filter, with top
 * matches off, gives the server's jobs in that city, and tapping a job's heart favourites it on
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends StandInServerTest {

    @Test
    public void theJobsOfACityLoadAndTappingOneFavouritesIt() {
        StandInApp.signIn();
        JobFilterTest.Host host = Robolectric.buildActivity(JobFilterTest.Host.class).setup().get();
        RecyclerView jobs = host.findViewById(R.id.recycler);
        runUntil(() -> jobs.getChildCount() > 0);

        FrameActivity filter = JobFilterTest.openWithoutTopMatches(host);
        Intent open = filter.getIntent();
        RecyclerView chips = filter.findViewById(R.id.filterList), options = filter.findViewById(R.id.filterOptions);
        StandInApp.touch(filter, options.getChildAt(0));   // cities
        StandInApp.type(filter, filter.findViewById(R.id.searchField), "Boston");
        RecyclerView cities = filter.findViewById(R.id.searchResults);
        // The Boston search must give exactly one result, so the touch on child 0 picks that city.
        runUntil(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() == 1 && cities.getChildCount() == 1);
        StandInApp.touch(filter, cities.getChildAt(0));
        runUntil(() -> chips.getChildCount() == 1);
        StandInApp.touch(filter, StandInApp.first(filter.findViewById(R.id.searchToolbar), ImageButton.class));   // the search's back
        StandInApp.touch(filter, filter.findViewById(R.id.done));

        shadowOf(host).receiveResult(open, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Both the adapter count and the laid-out children must reach two. Position 1 then has a
        // bound view holder for the heart touch below.
        runUntil(() -> jobs.getAdapter().getItemCount() == 2 && jobs.getChildCount() == 2);
        assertEquals(Arrays.asList("Data Analyst II", "Registered Nurse"), StandInApp.rowTexts(jobs, R.id.title));

        StandInApp.touch(host, jobs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.liked));
        // The heart is looked up again through heart rather than kept from the touch, since the
        // row at position 1 may be rebound after the server's reply.
        runUntil(() -> heart(jobs, 1).isSelected());
        assertTrue(heart(jobs, 1).isSelected());
    }

    /**
     * Returns the liked view of the row bound at that adapter position. The position must be
     * bound, or findViewHolderForAdapterPosition gives null and this call throws.
     */
    private static View heart(RecyclerView jobs, int row) {
        return jobs.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.liked);
    }
}
