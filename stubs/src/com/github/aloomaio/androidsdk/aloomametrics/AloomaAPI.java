// Stand-in for the Alooma Android SDK's AloomaAPI (com.github.aloomaio.androidsdk), which no
// registry here serves. One instance per token; super properties are merged into every tracked
// event, and each event is written to the log instead of being sent to the Alooma host.
package com.github.aloomaio.androidsdk.aloomametrics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AloomaAPI {
    private static final Map<String, AloomaAPI> instances = new HashMap<>();

    private final String host;
    private final JSONObject superProperties = new JSONObject();

    private AloomaAPI(String host) {
        this.host = host;
    }

    public static AloomaAPI getInstance(Context context, String token, String aloomaHost, boolean secure) {
        synchronized (instances) {
            AloomaAPI instance = instances.get(token);
            if (instance == null) {
                instance = new AloomaAPI((secure ? "https://" : "http://") + aloomaHost);
                instances.put(token, instance);
            }
            return instance;
        }
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                superProperties.put(key, properties.get(key));
            }
        } catch (JSONException e) {
            Log.e("Alooma", "super properties", e);
        }
    }

    public synchronized void track(String eventName, JSONObject properties) {
        try {
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            JSONObject merged = new JSONObject(superProperties.toString());
            if (properties != null) {
                for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    merged.put(key, properties.get(key));
                }
            }
            event.put("properties", merged);
            Log.d("Alooma", host + " " + event);
        } catch (JSONException e) {
            Log.e("Alooma", "track " + eventName, e);
        }
    }
}
