/*
 * Walks from the solo user's Results page to a job's details. The filter's Healthcare row narrows
 * the career list to one row, that row opens the career's FrameActivity, and the first job's title
 * opens a second FrameActivity for the job. Each screen is built from the intent the previous one
 * started, since Robolectric records started activities without launching them. The details screen
 * must show Registered Nurse as its title and Umbrella in its toolbar.
 */
package com.evsatia.client.presentation.jobs.details;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.presentation.careers.list.CareerListFragment;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.activities.FrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A job's details, opened as a user reaches them from the hub's career matches: the Healthcare
 * category, its career, and that career's job row; the job from the server with its title.
 */
@RunWith(RobolectricTestRunner.class)
public class JobDetailTest extends StandInServerTest {

    @Test
    public void aJobsDetailsShowItsTitleAndCompany() {
        CareerListFragment careers = StandInApp.resultsPage("solo@example.com", "solo-pass-123", CareerListFragment.class);
        RecyclerView rows = careers.getView().findViewById(R.id.recycler);
        runUntil(() -> rows.getChildCount() > 0);
        StandInApp.touch(careers.getActivity(), careers.getView().findViewById(R.id.filterHeader));
        RecyclerView filters = careers.getView().findViewById(R.id.filterRecycler);
        runUntil(() -> filters.isShown() && StandInApp.rowTexts(filters, R.id.title).contains("Healthcare"));
        int healthcare = StandInApp.rowTexts(filters, R.id.title).indexOf("Healthcare");
        // Healthcare's position is found by its title and scrolled into view, so a view holder is
        // bound there before its itemView is touched.
        filters.scrollToPosition(healthcare);
        StandInApp.nextFrame();
        StandInApp.touch(careers.getActivity(), filters.findViewHolderForAdapterPosition(healthcare).itemView);
        // Both counts must be exactly one, so the touch on child 0 lands on the only career left
        // after filtering.
        runUntil(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        StandInApp.touch(careers.getActivity(), rows.getChildAt(0));   // Nurse

        FrameActivity career = Robolectric.buildActivity(FrameActivity.class, StandInApp.nextStarted(careers.getActivity())).setup().get();
        RecyclerView jobs = career.findViewById(R.id.jobsList);
        runUntil(() -> jobs.getChildCount() > 0);
        StandInApp.touch(career, jobs.getChildAt(0).findViewById(R.id.title));   // Registered Nurse

        FrameActivity details = Robolectric.buildActivity(FrameActivity.class, StandInApp.nextStarted(career)).setup().get();
        TextView title = details.findViewById(R.id.title);
        // The title is compared only once it is shown and non-empty, since the job's details fill
        // in after the screen is set up.
        runUntil(() -> title.isShown() && title.length() > 0);
        assertEquals("Registered Nurse", title.getText().toString());
        assertEquals("Umbrella", ((android.support.v7.widget.Toolbar) details.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
