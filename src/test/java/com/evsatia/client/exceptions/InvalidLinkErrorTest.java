/*
 * Builds InvalidLinkError as a plain view on the Robolectric application, with no attribute set.
 * It sets the title and description and checks them in the inflated layout's TextViews, then
 * checks the value the support link emits when tapped.
 */
package com.evsatia.client.exceptions;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.evsatia.client.R;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The invalid-transfer-link screen inflates its layout by the number the code holds, shows the
 * texts it is given, and a tap on the support address hands that address on.
 */
@RunWith(RobolectricTestRunner.class)
public class InvalidLinkErrorTest {

    @Test
    public void showsItsTextsAndHandsOnTheSupportAddress() {
        InvalidLinkError view = new InvalidLinkError(RuntimeEnvironment.getApplication(), null);
        view.setCustomTitle("Link expired");
        view.setCustomDescription("Ask for a new invitation.");
        // Reading the texts back through the layout's ids shows that the setters write into the
        // inflated views.
        assertEquals("Link expired", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("Ask for a new invitation.", ((TextView) view.findViewById(R.id.description)).getText().toString());

        // Subscribed before the click, so the emission caused by the click is recorded.
        TestObserver<String> taps = view.getLinkActionIntent().test();
        view.findViewById(R.id.emailSupport).performClick();
        taps.assertValue("support@example.com");
    }
}
