// Stand-in for the Pendo Android SDK's entry class sdk.pendo.io.Pendo, which no registry here
// serves. It keeps the app key and the session's visitor and account; tracked events are written
// to the log and sent nowhere.
package sdk.pendo.io;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class Pendo {
    private static final String TAG = "Pendo";
    private static String appKey;
    private static String visitorId;
    private static String accountId;

    private Pendo() {
    }

    public static synchronized void setup(Context context, String key) {
        appKey = key;
    }

    public static synchronized void startSession(String visitor, String account,
                                                 Map<String, ?> visitorData, Map<String, ?> accountData) {
        visitorId = visitor;
        accountId = account;
        Log.d(TAG, "session for visitor " + visitor + " " + visitorData);
    }

    public static synchronized void track(String event, Map<String, ?> properties) {
        if (appKey == null) {
            Log.d(TAG, "not set up; dropped " + event);
            return;
        }
        Log.d(TAG, "track " + event + " " + properties + " visitor " + visitorId);
    }

    public static synchronized String getVisitorId() {
        return visitorId;
    }

    public static synchronized String getAccountId() {
        return accountId;
    }
}
