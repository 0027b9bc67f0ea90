/*
 * Sends analytics events through a shared Alooma client and forwards errors and messages to
 * NewRelicTracker. initialize must run before any track call, since every tracking path ends in
 * the static client it stores. initialize also subscribes to the session stream so the signed-in
 * user's id is registered as a super property. The trackEvent overloads and trackTap all funnel
 * into sendEvent, which builds a JSONObject from an optional title and alternating key/value
 * varargs. trackScreen builds its own payload under the event name "screen".
 */
package com.evsatia.client.analytics;

import android.content.Context;
import android.util.Log;

import com.github.aloomaio.androidsdk.aloomametrics.AloomaAPI;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evsatia.client.app.AppConfig;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.auth.Session;
import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.util.NewRelicTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class Tracker {

    /**
     * Null until initialize assigns it.
     */
    private static AloomaAPI aloomaClient;

    public static void initialize(Context context) {
        aloomaClient = AloomaAPI.getInstance(context, AppConfig.get().aloomaToken, "inputs.alooma.com", true);

        // Attach the signed-in user's id to every event sent from now on
        BaseApplication.component.sessionManager().sessionStream().filter(Session::hasUser)
                .subscribe(session -> {
                    final UserProfile user = session.user;
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("user_id", user.id);
                    // Runs for each emitted session that has a user, not only the first one.
                    aloomaClient.registerSuperProperties(new JSONObject(properties));
                });
    }

    /**
     * Properties alternate key, value. Even slots must be Strings and the count must be even,
     * otherwise the cast or properties[i+1] throws. Example: trackEvent("save", "Profile",
     * "count", 2) sends {title: Profile, count: 2}.
     */
    public static void trackEvent(String event, String title, Object... properties) {
        sendEvent(event, title, new Object[0], properties);
    }

    public static void trackScreen(String screenName, String title, Object... properties) {
        try {
            String event = "screen";
            JSONObject jsonObject = new JSONObject();
            // putOpt skips null values, so a null title or property value leaves its key out.
            jsonObject.putOpt("screen", screenName);
            jsonObject.putOpt("title", title);
            for (int i = 0; i < properties.length; i+=2) {
                jsonObject.putOpt((String) properties[i], properties[i+1]);
            }
            Log.d("Tracking", screenName + jsonObject.toString());
            aloomaClient.track(event, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes a null title, which sendEvent leaves out of the payload.
     */
    public static void trackEvent(String event, Object... properties) {
        trackEvent(event, null, properties);
    }

    /**
     * Common properties are written before per-call ones, so a repeated key keeps the later value:
     * common ("a", 1) plus properties ("a", 2) sends a=2. If any put throws JSONException the
     * event is not sent and only the stack trace is printed.
     */
    public static void sendEvent(String event, String title, Object[] commanProperties, Object... properties) {
        try {
            final JSONObject jsonObject = new JSONObject();
            if (title != null) jsonObject.putOpt("title", title);
            for (int i = 0; i < commanProperties.length; i+=2) {
                jsonObject.putOpt((String) commanProperties[i], toJsonCompatible(commanProperties[i+1]));
            }
            for (int i = 0; i < properties.length; i+=2) {
                jsonObject.putOpt((String) properties[i], toJsonCompatible(properties[i+1]));
            }
            aloomaClient.track(event, jsonObject);
            Log.d("Tracking", event + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a List into a JSONArray item by item; any other value, null included, is returned
     * unchanged.
     */
    private static Object toJsonCompatible(Object object) {
        if (object instanceof List) {
            final JSONArray jsonArray = new JSONArray();
            for (Object item : ((List) object)) {
                jsonArray.put(item);
            }
            return jsonArray;
        } else {
            return object;
        }
    }

    /**
     * Example: trackTap("home", "list", "detail") sends event "tap" with title home,
     * current_screen list and tap_item detail.
     */
    public static void trackTap(String screenIdentifier, String sourceScreenIdentifier, String destinationScreenIdentifier) {
        trackEvent("tap", screenIdentifier, "current_screen", sourceScreenIdentifier, "tap_item", destinationScreenIdentifier);
    }

    public static void logException(Throwable throwable) {
        NewRelicTracker.INSTANCE.recordThrowable(throwable);
    }

    public static void logMessage(String message) {
        NewRelicTracker.INSTANCE.recordMessage(message);
    }
}
