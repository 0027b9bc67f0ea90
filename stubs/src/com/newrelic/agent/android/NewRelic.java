// Stand-in for the New Relic Android agent's NewRelic class (com.newrelic.agent:android-agent),
// which no registry here serves. It sends nothing anywhere: each call is written to the log.
package com.newrelic.agent.android;

import android.content.Context;
import android.util.Log;

public final class NewRelic {
    private static final String TAG = "NewRelic";

    private NewRelic() {
    }

    public static void start(Context context) {
        Log.i(TAG, "started for " + context.getPackageName());
    }

    /**
     * Always returns true without checking the name or value, whereas the agent returns false for
     * an attribute it rejects.
     */
    public static boolean setAttribute(String name, String value) {
        Log.i(TAG, "attribute " + name + " = " + value);
        return true;
    }

    public static boolean setAttribute(String name, double value) {
        Log.i(TAG, "attribute " + name + " = " + value);
        return true;
    }

    public static boolean recordHandledException(Throwable throwable) {
        Log.w(TAG, "handled exception", throwable);
        return true;
    }

    public static boolean recordBreadcrumb(String name) {
        Log.i(TAG, "breadcrumb: " + name);
        return true;
    }
}
