/*
 * Opens the hub's Results page for a user whose company shows traits, checks that the first row is
 * Planning, and expands that row to read its careers in order. careers collects career names from
 * a row's expanded area and returns an empty list while that area is hidden, so the test can treat
 * a non-empty list as the sign that the row has opened.
 */
package com.evsatia.client.presentation.traits.list;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The trait report on the hub's Results tab, for a company that shows it instead of the factors:
 * the user's traits from the server, and tapping one shows the careers that it scores.
 */
@RunWith(RobolectricTestRunner.class)
public class TraitListTest extends StandInServerTest {

    @Test
    public void theTraitsShowAndTappingOneShowsItsCareers() {
        TraitListFragment page = StandInApp.resultsPage("traits@example.com", "traits-pass-123", TraitListFragment.class);
        View report = page.getView();
        RecyclerView traits = report.findViewById(R.id.trait_list);
        runUntil(() -> traits.getChildCount() > 0);
        View planning = traits.getChildAt(0);
        assertEquals("Planning", ((TextView) planning.findViewById(R.id.title)).getText().toString());

        StandInApp.touch(page.getActivity(), planning);
        // The first child is looked up again on every check rather than reusing planning, so a row
        // that has been rebound after the touch is still the one read.
        runUntil(() -> careers(traits.getChildAt(0)).size() > 0);
        // The list must match in order as well as in content.
        assertEquals(Arrays.asList("Data Analyst", "Software Engineer", "Product Manager"), careers(traits.getChildAt(0)));
    }

    /** The career names a trait row shows under it once opened. */
    private static List<String> careers(View traitRow) {
        ViewGroup content = traitRow.findViewById(R.id.expandedContent);
        List<String> names = new ArrayList<>();
        // When the content is hidden the loop condition fails before the first child, so the
        // result is empty.
        for (int i = 0; content.isShown() && i < content.getChildCount(); i++) {
            // Children without a careerName view are skipped and add nothing to the list.
            TextView name = content.getChildAt(i).findViewById(R.id.careerName);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }
}
