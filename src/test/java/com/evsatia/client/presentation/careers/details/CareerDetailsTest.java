/*
 * Signs in as the solo user, whose Results page is a CareerListFragment, and touches the first
 * career row. It then builds a FrameActivity from the intent that touch started and checks that
 * the jobsList titles are the server's two jobs in order.
 */
package com.evsatia.client.presentation.careers.details;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;

import com.evsatia.client.R;
import com.evsatia.client.presentation.careers.list.CareerListFragment;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.activities.FrameActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A career's page, opened from its row in the career matches: the server's jobs in that career. */
@RunWith(RobolectricTestRunner.class)
public class CareerDetailsTest extends StandInServerTest {

    @Test
    public void tappingACareerShowsItsJobs() {
        Fragment careers = StandInApp.resultsPage("solo@example.com", "solo-pass-123", CareerListFragment.class);
        RecyclerView rows = careers.getView().findViewById(R.id.recycler);
        // getChildAt(0) is null until the RecyclerView has laid out a row, so the touch waits for
        // at least one child.
        runUntil(() -> rows.getChildCount() > 0);
        StandInApp.touch(careers.getActivity(), rows.getChildAt(0));   // Data Analyst, the best match

        FrameActivity career = Robolectric.buildActivity(FrameActivity.class, StandInApp.nextStarted(careers.getActivity())).setup().get();
        RecyclerView jobs = career.findViewById(R.id.jobsList);
        runUntil(() -> jobs.getChildCount() > 0);
        // List equality is order-sensitive, so the same two titles in a different order fail the
        // assertion.
        assertEquals(Arrays.asList("Junior Data Analyst", "Data Analyst II"), StandInApp.rowTexts(jobs, R.id.title));
    }
}
