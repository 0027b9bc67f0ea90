/*
 * Records an insight share. shareInsight wraps the insight in a ResultSummary typed IN, passes it
 * to postInsightShare, and then reports a shared tracking event.
 */
package com.evsatia.client.ui.sharing;

import android.app.Activity;

import com.evsatia.client.analytics.Tracker;
import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.career.TraitInsights;
import com.evsatia.client.model.summary.ResultSummary;
import com.evsatia.client.support.api.ApiManager;

import java.util.ArrayList;
import java.util.List;
import javax.inject.Inject;

/**
 * Handles sharing of insights and reports each share.
 */
public class InsightSharer {

    @Inject
    public InsightSharer(SessionManager session, ApiManager api) {
    }

    public void attachToActivity(Activity activity) {

    }

    public void shareInsight(TraitInsights insight, int order) {
        ResultSummary summary = new ResultSummary();
        summary.insight = insight;
        summary.type = "IN";

        postInsightShare(summary);

        //tracking
        List<Object> tracking = new ArrayList<>();
        // The event arguments alternate key and value, so pairs must stay together. Example: order
        // 2 ends the list with game_id, 2; the trait and career id lists are always empty.
        tracking.add("medium");
        tracking.add("android");
        tracking.add("type");
        tracking.add("IN");
        tracking.add("type_display");
        tracking.add("Insight");
        tracking.add("trait_ids");
        tracking.add(new ArrayList<String>());
        tracking.add("career_ids");
        tracking.add(new ArrayList<String>());
        tracking.add("game_id");
        tracking.add(order);

        Tracker.trackEvent("shared",
                tracking.toArray());
    }

    private void postInsightShare(ResultSummary insight) {
    }
}
