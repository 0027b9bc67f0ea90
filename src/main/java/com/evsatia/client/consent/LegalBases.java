/*
 * Groups legal bases under three lists: consent, legitimate interests and legal obligations. Gson
 * fills each list from the JSON key of the same name.
 */
package com.evsatia.client.consent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LegalBases {
    public List<LegalBasis> consent;
    @SerializedName("legitimateInterests")
    public List<LegalBasis> legitimateInterests;
    @SerializedName("legalObligations")
    public List<LegalBasis> legalObligations;


    /**
     * A non-static inner class. Its text field is read from the "consent_text" key, and all other
     * fields are matched by name.
     */
    public class LegalBasis {
        public boolean consentCollectionRequired;
        public boolean consentRequired;
        @SerializedName("consent_text")
        public String consentText;
        public boolean consentablePreAuth;
        public String description;
        public int id;
        public int type;

    }
}
