package com.evsatia.client.presentation.openorders;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.flowControl.FlowControlActivity;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The open orders shown at the end: the loading state first, then the user's open orders from the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenOrderTest extends StandInServerTest {

    @Test
    public void theUsersOpenOrdersComeFromTheServer() {
        StandInApp.signIn();
        OpenOrderViewState[] shown = new OpenOrderViewState[1];
        boolean[] loadingShown = new boolean[1];
        BaseApplication.component.openOrderPresenter().attachView(new OpenOrderView() {
            @Override public void render(OpenOrderViewState state) { shown[0] = state; loadingShown[0] |= state.loading; }
            @Override public Observable<Object> retryClicks() { return Observable.just(1); }
        });

        runUntil(() -> shown[0] != null && !shown[0].loading);
        assertTrue(loadingShown[0]);
        assertTrue(shown[0].orders.getHasOpenOrders());
        assertEquals(1, shown[0].orders.getAssessmentOrders().size());
        assertEquals("Data Analyst", shown[0].orders.getAssessmentOrders().get(0).getPositionName());
        assertEquals("Acme Corp", shown[0].orders.getAssessmentOrders().get(0).getCompanyName());
    }

    @Test
    public void doneOnTheOrdersScreenReturnsToTheFlow() {
        StandInApp.signIn();
        OpenOrderActivity screen = Robolectric.buildActivity(OpenOrderActivity.class).setup().get();
        RecyclerView orders = screen.findViewById(R.id.listOfOrders);
        runUntil(() -> orders.getChildCount() > 0);
        assertEquals("Data Analyst at Acme Corp",
                ((TextView) orders.getChildAt(0).findViewById(R.id.orderTitle)).getText().toString());

        screen.findViewById(R.id.done_button).performClick();

        assertEquals(FlowControlActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(BaseApplication.component.keyValueStore().getBoolean("exitShown", false));
    }
}
