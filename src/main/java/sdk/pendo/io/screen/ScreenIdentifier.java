/*
 * Screen capture for one activity that gathers view identifiers matching a list of conditions and
 * sends an identify-screen network event with a bitmap. collectIdentifiers passes the conditions
 * and the identifiedElements list to ViewIdentifiers.IdentifierCollector. sendIdentified later
 * serializes that same list, but only when the activity's name equals the one in the screen
 * identification data; otherwise it sends an empty array.
 */
package sdk.pendo.io.screen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.pendo.io.events.ConditionData;
import sdk.pendo.io.events.IdentificationData;
import sdk.pendo.io.logging.InsertLogger;
import sdk.pendo.io.network.events.types.NetworkEventType;
import sdk.pendo.io.network.events.sender.EventSender;
import sdk.pendo.io.network.responses.ScreenIdentificationData;
import sdk.pendo.io.utilities.ViewIdentifiers;

public class ScreenIdentifier extends ScreenCapture {
    private String activityName;
    private List<ConditionData> conditions;
    private ScreenIdentificationData screenIdentification;
    /**
     * The same list instance goes to the collector and to pairsToJson, so both work on one shared
     * list.
     */
    private List<Pair<Integer, IdentificationData>> identifiedElements = new ArrayList<>();

    public ScreenIdentifier(Activity activity, List<ConditionData> conditions, ScreenIdentificationData screenIdentification, ScreenCapture.CaptureListener captureListener) {
        super(activity, captureListener);
        this.conditions = conditions;
        this.screenIdentification = screenIdentification;

        // getLocalClassName gives the class name relative to the app package. sendIdentified
        // compares this value with the expected activity name.
        this.activityName = activity.getLocalClassName();
    }

    /**
     * Each pair becomes an object with "conditionIndex" from the left value and "elementInfo" from
     * the right value. On a JSONException the partly filled item is still appended, so the array
     * length always equals the list size.
     */
    private JSONArray pairsToJson(List<Pair<Integer, IdentificationData>> elements) {
        JSONArray array = new JSONArray();
        for (Pair<Integer, IdentificationData> pair : elements) {
            JSONObject item = new JSONObject();
            try {
                item.put("conditionIndex", pair.getLeft());
                item.put("elementInfo", pair.getRight());
            } catch (JSONException exception) {
                InsertLogger.e(exception, exception.getMessage());
            }
            array.put(item);
        }

        return array;
    }

    @Override
    protected Pair<JSONArray, JSONArray> collectIdentifiers(View rootView) {
        return ViewIdentifiers.IdentifierCollector.collect(rootView, conditions, identifiedElements);
    }

    @Override
    protected void sendIdentified(Bitmap bm) throws JSONException {
        // On a name mismatch the identified elements are withheld, but the screen data and the
        // bitmap are still sent.
        boolean nameMatch = activityName.equals(screenIdentification.getActivityName());

        EventSender.send(
                NetworkEventType.EVENT_IDENTIFY_SCREEN_IDENTIFIED,
                getScreenData(),
                bm,
                nameMatch ? pairsToJson(identifiedElements) : new JSONArray()
        );
    }
}
