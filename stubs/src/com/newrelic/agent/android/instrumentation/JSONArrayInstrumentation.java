// Stand-in for the New Relic Android agent's JSONArrayInstrumentation, which no registry here serves.
package com.newrelic.agent.android.instrumentation;

import org.json.JSONArray;

public final class JSONArrayInstrumentation {
    private JSONArrayInstrumentation() {
    }

    public static String toString(JSONArray jsonArray) {
        // Untimed here, unlike the agent's wrapper.
        return jsonArray.toString();
    }
}
