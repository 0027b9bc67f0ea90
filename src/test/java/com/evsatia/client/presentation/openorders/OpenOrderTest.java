package com.evsatia.client.presentation.openorders;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.flowControl.FlowControlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The open orders shown at the end: the loading state first, then the user's open orders from the
 * server, each with its way back to the application, and Done back to the flow.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenOrderTest extends StandInServerTest {

    @Test
    public void theUsersOpenOrdersComeFromTheServerAndDoneReturnsToTheFlow() {
        StandInApp.signIn();
        ActivityController<OpenOrderActivity> opening = Robolectric.buildActivity(OpenOrderActivity.class).create().start();
        assertEquals(View.VISIBLE, opening.get().findViewById(R.id.progress).getVisibility());
        OpenOrderActivity screen = opening.postCreate(null).resume().visible().get();
        RecyclerView orders = screen.findViewById(R.id.listOfOrders);
        runUntil(() -> orders.getChildCount() > 0);
        assertEquals(1, orders.getAdapter().getItemCount());
        TextView title = orders.getChildAt(0).findViewById(R.id.orderTitle);
        assertEquals("Data Analyst at Acme Corp", title.getText().toString());
        // With a way back, the title keeps to 60% of the row, beside the button, before any tap.
        assertEquals(orders.getChildAt(0).getWidth() * 0.6f, title.getWidth(), 1f);

        StandInApp.tapText(screen, "Return to application");
        Intent back = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, back.getAction());
        assertEquals("https://acme.example/return", back.getDataString());

        StandInApp.tapText(screen, "Done");
        assertEquals(FlowControlActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(BaseApplication.component.keyValueStore().getBoolean("exitShown", false));
    }
}
