// Stand-in for the New Relic Android agent's JSONObjectInstrumentation, which no registry here serves.
package com.newrelic.agent.android.instrumentation;

import org.json.JSONObject;

public final class JSONObjectInstrumentation {
    private JSONObjectInstrumentation() {
    }

    public static String toString(JSONObject jsonObject) {
        // Untimed here, unlike the agent's wrapper.
        return jsonObject.toString();
    }
}
