/*
 * Builds a FrameActivity from the intent a completed sorting application's card starts, checks the
 * first position's name and its circle at 0.5 alpha, touches that circle and taps Done. It then
 * builds a second FrameActivity from the same intent and reads the circles again. The second
 * screen is what proves the interest was kept: it loads afresh, and only the touched position
 * comes back fully opaque.
 */
package com.evsatia.client.presentation.applications.sorting;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.model.application.Application3;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.activities.FrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A sorting application's recommendations, as its completed application card opens them: the positions show with
 * their banners, a tap on a position's circle sends the interest, which the server keeps, and Done closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SortingRecommendationTest extends StandInServerTest {

    /** The intent a completed sorting application's card starts (ApplicationView). */
    private static Intent sorting() {
        // The Application3 carries only an id and a title, and its id 1 matches the singleAppId
        // extra. The keys for the application, the sorting id and the gotoTarget tag all come from
        // SortingRecommendationFragment.Companion, so renaming them there keeps this intent in
        // step.
        Application3 application = new Application3();
        application.setId(1);
        application.setTitle("Acme Data Analyst");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class);
        intent.putExtra("singleAppId", 1);
        intent.putExtra(SortingRecommendationFragment.Companion.getApplicationDataKey(), application);
        intent.putExtra(SortingRecommendationFragment.Companion.getSortingIdKey(), 7);
        intent.putExtra("gotoTarget", SortingRecommendationFragment.Companion.getTag());
        return intent;
    }

    private static RecyclerView shownPositions(FrameActivity frame) {
        RecyclerView list = frame.findViewById(R.id.recyclerView);
        // Rows are read only after the adapter reports exactly three positions. If the server
        // returned a different count, this wait would never be met, rather than a later getChildAt
        // call failing.
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        return list;
    }

    @Test
    public void anInterestIsSentAndDoneClosesTheRecommendations() {
        StandInApp.signIn();
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class, sorting()).setup().get();
        RecyclerView positions = shownPositions(frame);
        assertEquals("Data Analyst", ((TextView) positions.getChildAt(0).findViewById(R.id.recommendationName)).getText().toString());
        assertEquals(0.5f, positions.getChildAt(0).findViewById(R.id.circle).getAlpha(), 0f);

        StandInApp.touch(frame, positions.getChildAt(0).findViewById(R.id.circle));
        StandInApp.tapText(frame, "Done");
        // Finishing the activity is the only sign of closing that the test checks; no result code
        // is asserted.
        assertTrue(frame.isFinishing());

        FrameActivity again = Robolectric.buildActivity(FrameActivity.class, sorting()).setup().get();
        RecyclerView kept = shownPositions(again);
        // Child 0 is the touched position and is now at full alpha. Child 1 was never touched and
        // stays at 0.5, which shows the change applies to one position and not to the whole
        // screen.
        assertEquals(1f, kept.getChildAt(0).findViewById(R.id.circle).getAlpha(), 0f);
        assertEquals(0.5f, kept.getChildAt(1).findViewById(R.id.circle).getAlpha(), 0f);
    }
}
