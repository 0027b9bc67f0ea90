/*
 * Opens the solo user's Results page and checks the first three career names. It then opens the
 * filter under filterHeader, picks the Business row and checks that the list drops to that
 * category's two careers. The Business row is found by its title, scrolled to and bound before it
 * is touched, so the test does not depend on where Business sits in the category list.
 */
package com.evsatia.client.presentation.careers.list;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The career matches on the hub's Results tab (a company with a single application lands there
 * after the games): the server's careers, best first, show as the top
 * three rows, and picking a category in the filter shows only its careers.
 */
@RunWith(RobolectricTestRunner.class)
public class CareerListTest extends StandInServerTest {

    @Test
    public void theTopMatchesShowAndACategoryPickedInTheFilterShowsOnlyItsCareers() {
        CareerListFragment page = StandInApp.resultsPage("solo@example.com", "solo-pass-123", CareerListFragment.class);
        View careers = page.getView();
        RecyclerView rows = careers.findViewById(R.id.recycler);
        // Waiting on both the adapter count and a laid-out child keeps rowTexts from reading rows
        // the adapter knows about but has not yet bound.
        runUntil(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() > 0);
        assertEquals(Arrays.asList("Data Analyst", "Software Engineer", "Product Manager"), StandInApp.rowTexts(rows, R.id.careerName));

        StandInApp.touch(page.getActivity(), careers.findViewById(R.id.filterHeader));
        RecyclerView filters = careers.findViewById(R.id.filterRecycler);
        runUntil(() -> filters.isShown() && StandInApp.rowTexts(filters, R.id.title).contains("Business"));
        int business = StandInApp.rowTexts(filters, R.id.title).indexOf("Business");
        // findViewHolderForAdapterPosition gives null for a position that has no bound view. The
        // row is therefore scrolled into place and a frame is run before its itemView is touched.
        filters.scrollToPosition(business);
        StandInApp.nextFrame();
        StandInApp.touch(page.getActivity(), filters.findViewHolderForAdapterPosition(business).itemView);

        // The filterTag text and the count of 2 are waited on together. The assertion thus runs
        // only after the filtered list has replaced the three unfiltered rows.
        runUntil(() -> "Business".contentEquals(((TextView) careers.findViewById(R.id.filterTag)).getText())
                && rows.getAdapter().getItemCount() == 2 && rows.getChildCount() > 0);
        assertEquals(Arrays.asList("Product Manager", "Sales Representative"), StandInApp.rowTexts(rows, R.id.careerName));
    }
}
