/*
 * Follows a card from the application list into its own screen using Robolectric. The test waits
 * for the list to load from the server, touches the card's title, then builds the FrameActivity
 * from the started intent and waits for it to show the application.
 */
package com.evsatia.client.presentation.applications.singleApplication;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static com.evsatia.client.testing.StandInApp.shown;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.presentation.applications.ApplicationListActivity;
import com.evsatia.client.presentation.applications.ApplicationView;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.activities.FrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tap on an application's card opens that application on its own screen, under its company's name. */
@RunWith(RobolectricTestRunner.class)
public class SingleApplicationTest extends StandInServerTest {

    @Test
    public void aTappedCardOpensItsApplication() {
        StandInApp.signIn();
        ApplicationListActivity list = Robolectric.buildActivity(ApplicationListActivity.class).setup().get();
        // Cards arrive asynchronously from the server, so the touch waits until the first
        // ApplicationView exists.
        runUntil(() -> StandInApp.first(list.getWindow().getDecorView(), ApplicationView.class) != null);
        // The card's title, where a user taps the card (its button opens the next step instead).
        StandInApp.touch(list, StandInApp.first(list.getWindow().getDecorView(), ApplicationView.class).findViewById(R.id.companyTitle));
        Intent opened = nextStarted(list);
        assertEquals(FrameActivity.class.getName(), opened.getComponent().getClassName());

        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class, opened).setup().get();
        // Waits for both the fragment and the view's visibility, because the titles below are read
        // only after the application is shown.
        runUntil(() -> shown(frame) instanceof SingleApplicationFragment
                && frame.findViewById(R.id.application).getVisibility() == View.VISIBLE);
        ApplicationView application = frame.findViewById(R.id.application);
        assertEquals("Acme Data Analyst", ((TextView) application.findViewById(R.id.companyTitle)).getText().toString());
        // The toolbar shows the company name, which is separate from the card's own title text.
        assertEquals("ACME CORP", ((Toolbar) frame.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
