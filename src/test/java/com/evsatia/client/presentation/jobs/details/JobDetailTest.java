package com.evsatia.client.presentation.jobs.details;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import org.robolectric.RuntimeEnvironment;

/**
 * A job's details, opened as a user reaches them from the hub's career matches: the Healthcare
 * category, its career, and that career's job row; the job from the server with its title. The
 * second details screen shows the job saved once its Save is tapped, and Apply opens the job's page.
 */
@RunWith(RobolectricTestRunner.class)
public class JobDetailTest extends StandInServerTest {

    @Test
    public void aJobsDetailsShowItsTitleAndCompany() {
        // Signs in as the solo user and returns the career list fragment shown on the results
        // page.
        CareerListFragment careers = StandInApp.resultsPage("solo@example.com", "solo-pass-123", CareerListFragment.class);
        RecyclerView rows = careers.getView().findViewById(R.id.recycler);
        runUntil(() -> rows.getChildCount() > 0);
        // The filter list appears only after its header is touched.
        StandInApp.touch(careers.getActivity(), careers.getView().findViewById(R.id.filterHeader));
        RecyclerView filters = careers.getView().findViewById(R.id.filterRecycler);
        runUntil(() -> filters.isShown() && StandInApp.rowTexts(filters, R.id.title).contains("Healthcare"));
        int healthcare = StandInApp.rowTexts(filters, R.id.title).indexOf("Healthcare");
        // Scrolling and then waiting a frame makes the row's view holder exist;
        // findViewHolderForAdapterPosition would return null for a row not yet laid out.
        filters.scrollToPosition(healthcare);
        StandInApp.nextFrame();
        StandInApp.touch(careers.getActivity(), filters.findViewHolderForAdapterPosition(healthcare).itemView);
        // With the filter applied, the list must shrink to exactly one row, in both the adapter
        // and the laid-out children, before that row is touched.
        runUntil(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        StandInApp.touch(careers.getActivity(), rows.getChildAt(0));   // Nurse

        // Started activities are only recorded, so the career screen is built from the intent that
        // the list started.
        FrameActivity career = Robolectric.buildActivity(FrameActivity.class, StandInApp.nextStarted(careers.getActivity())).setup().get();
        RecyclerView jobs = career.findViewById(R.id.jobsList);
        runUntil(() -> jobs.getChildCount() > 0);
        // The touch goes to the row's title view, which is where the job row takes the tap here.
        StandInApp.touch(career, jobs.getChildAt(0).findViewById(R.id.title));   // Registered Nurse

        FrameActivity details = Robolectric.buildActivity(FrameActivity.class, StandInApp.nextStarted(career)).setup().get();
        TextView title = details.findViewById(R.id.title);
        runUntil(() -> title.isShown() && title.length() > 0);
        assertEquals("Registered Nurse", title.getText().toString());
        // The details screen puts the job's company in the toolbar title and the job's title in
        // the title view.
        assertEquals("Umbrella", ((android.support.v7.widget.Toolbar) details.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void theSecondDetailsScreenSavesTheJobAndApplyOpensItsPage() throws Exception {
        // The phone has a browser for the job's page.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        // Registers a browser activity with the package manager, so that the Apply intent below
        // has somewhere to resolve.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        // The filter matches VIEW intents with the default category on https, which is what the
        // job page's intent carries.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        StandInApp.signIn("solo@example.com", "solo-pass-123");
        // Opens the second details screen directly with the arguments for job 204, skipping the
        // list navigation of the first test.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class)
                .putExtras(JobDetailFragment2.createArguments(204)).putExtra("gotoTarget", "JobDetailFragment2");
        FrameActivity details = Robolectric.buildActivity(FrameActivity.class, open).setup().get();
        TextView title = details.findViewById(R.id.title);
        runUntil(() -> title.isShown() && title.length() > 0);
        View save = details.findViewById(R.id.favorite);
        // The job starts unsaved, so the selection that follows can only come from the tap.
        assertFalse(save.isSelected());

        StandInApp.touch(details, save);
        // The selection may come after asynchronous work, so the test waits for it rather than
        // asserting at once.
        runUntil(save::isSelected);
        assertTrue(save.isSelected());
        StandInApp.touch(details, details.findViewById(R.id.apply));
        // The job's page URL ends in the job's id, 204.
        assertEquals("https://umbrella.example/jobs/204", StandInApp.nextStarted(details).getDataString());
    }
}
