/*
 * Walks the FAQ from the settings screen: the entry is touched once it becomes visible, the list
 * fills from the server, and touching a question flips the view to its answer. Each step waits for
 * views that fill in asynchronously before it touches or reads them.
 */
package com.evsatia.client.presentation.settings;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings' FAQ entry, which the server's configuration allows: its questions and an answer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFaqTest extends StandInServerTest {

    @Test
    public void theFaqListsTheServersQuestionsAndATappedOneShowsItsAnswer() {
        StandInApp.signIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View entry = settings.findViewById(R.id.faq);
        // The entry is touched only after it turns visible, because a touch on a hidden view would
        // not open the FAQ.
        runUntil(() -> entry.getVisibility() == View.VISIBLE);
        StandInApp.touch(settings, entry);

        // The recycler is looked up again on every check, because it may only be added to the
        // screen after the entry is touched.
        runUntil(() -> settings.findViewById(R.id.faqRecycler) != null
                && ((RecyclerView) settings.findViewById(R.id.faqRecycler)).getChildCount() > 0);
        View first = ((RecyclerView) settings.findViewById(R.id.faqRecycler)).getChildAt(0);
        // The row view itself is cast to TextView, so each row is taken to be a single text view.
        assertEquals("How long do the games take?", ((TextView) first).getText().toString());
        StandInApp.touch(settings, first);

        // Displayed child 1 is the flipper's second child, the one whose answer text is checked
        // next.
        assertEquals(1, ((ViewFlipper) settings.findViewById(R.id.faqFlipper)).getDisplayedChild());
        assertEquals("About 25 minutes in total.",
                ((TextView) settings.findViewById(R.id.faqDetailAnswer)).getText().toString());
    }
}
