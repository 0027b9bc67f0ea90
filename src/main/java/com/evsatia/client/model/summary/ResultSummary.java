/*
 * A result summary for a user. The type string says which kind of summary it is, and the summary
 * carries a background image, a description, lists of careers and traits, one trait insight, and a
 * raw JSON object.
 */
package com.evsatia.client.model.summary;

import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.career.Career;
import com.evsatia.client.career.Trait;
import com.evsatia.client.career.TraitInsights;

import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public class ResultSummary {

    public int id;

    public UserProfile user;

    // results type
    public static final String ONE_TRAIT = "1T";
    public static final String THREE_TRAITS = "3T";
    public static final String ONE_CAREER = "1C";
    public static final String THREE_CAREERS = "3C";
    public static final String COMBO = "CO";
    public static final String INSIGHT = "IN";
    /**
     * Expected to hold one of the codes defined above; nothing in this class checks it.
     */
    public String type;
    public String backgroundImage;
    public String description;
    public List<Career> careers;
    public List<Trait> traits;
    public TraitInsights insight;
    public JSONObject json;
}
