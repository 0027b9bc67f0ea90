/*
 * Hosts JobListFragment.newTopMatches() in a bare activity, checks the four top-match jobs, and
 * drives the filter screen that the list's filter action starts. openWithoutTopMatches opens that
 * screen and switches top matches off. The test then picks Nurse under the careers option, leaves
 * the search and taps Done. The filter's result intent goes back to the host through receiveResult
 * together with the intent that opened it, and the list must then hold only Registered Nurse.
 * JobsTest reuses Host and openWithoutTopMatches to reach the same starting point.
 */
package com.evsatia.client.presentation.jobs.filters;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.evsatia.client.R;
import com.evsatia.client.presentation.EvsatiaActivity;
import com.evsatia.client.presentation.jobs.list.JobListFragment;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.activities.FrameActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The job filter, from the top matches list (JobListFragment.newTopMatches(), which nothing in the
 * app adds; here a plain screen hosts it): turning top matches off and picking a career gives the
 * jobs of that career.
 */
@RunWith(RobolectricTestRunner.class)
public class JobFilterTest extends StandInServerTest {

    /** A screen that shows the top matches list, as a host of JobListFragment would. */
    public static class Host extends EvsatiaActivity {
        /**
         * The FrameLayout gets R.id.frame_layout before the transaction, so replace has a
         * container to put the fragment into. commit is asynchronous, so the list's views exist
         * only after the main looper runs.
         */
        @Override protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.frame_layout);
            setContentView(frame);
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, JobListFragment.newTopMatches()).commit();
        }
    }

    /** Opens the list's filter by its action and turns top matches off, as a user does before picking. */
    public static FrameActivity openWithoutTopMatches(Activity host) {
        // The filter must open with exactly one chip and three options, and the touch must leave
        // no chips. A different starting filter would leave these waits unmet.
        StandInApp.touch(host, host.findViewById(R.id.filter));
        FrameActivity filter = Robolectric.buildActivity(FrameActivity.class, StandInApp.nextStarted(host)).setup().get();
        RecyclerView chips = filter.findViewById(R.id.filterList), options = filter.findViewById(R.id.filterOptions);
        runUntil(() -> chips.getChildCount() == 1 && options.getChildCount() == 3);
        StandInApp.touch(filter, options.getChildAt(2));   // top matches off
        runUntil(() -> chips.getAdapter().getItemCount() == 0 && options.getChildCount() == 3);
        return filter;
    }

    @Test
    public void aCareerPickedInTheFilterShowsItsJobs() {
        StandInApp.signIn();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView jobs = host.findViewById(R.id.recycler);
        runUntil(() -> jobs.getChildCount() > 0);
        assertEquals(Arrays.asList("Junior Data Analyst", "Data Analyst II", "Backend Engineer", "Associate Product Manager"),
                StandInApp.rowTexts(jobs, R.id.title));

        FrameActivity filter = openWithoutTopMatches(host);
        // The opening intent is kept so receiveResult can later match the filter's result to the
        // host's request.
        Intent open = filter.getIntent();
        RecyclerView chips = filter.findViewById(R.id.filterList), options = filter.findViewById(R.id.filterOptions);
        StandInApp.touch(filter, options.getChildAt(1));   // careers
        RecyclerView careers = filter.findViewById(R.id.searchResults);
        runUntil(() -> careers.isShown() && careers.getAdapter() != null && careers.getAdapter().getItemCount() == 5);
        int nurse = StandInApp.rowTexts(careers, R.id.careerName).indexOf("Nurse");
        careers.scrollToPosition(nurse);
        StandInApp.nextFrame();
        StandInApp.touch(filter, careers.findViewHolderForAdapterPosition(nurse).itemView);
        runUntil(() -> chips.getChildCount() == 1 && "Nurse".equals(StandInApp.rowTexts(chips, R.id.text).get(0)));
        // Done is touched only after the search has been left, so it is reached from the filter's
        // main screen.
        StandInApp.touch(filter, StandInApp.first(filter.findViewById(R.id.searchToolbar), ImageButton.class));   // the search's back
        StandInApp.touch(filter, filter.findViewById(R.id.done));

        shadowOf(host).receiveResult(open, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        runUntil(() -> jobs.getAdapter().getItemCount() == 1 && jobs.getChildCount() == 1);
        assertEquals(Arrays.asList("Registered Nurse"), StandInApp.rowTexts(jobs, R.id.title));
    }
}
