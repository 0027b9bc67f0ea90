/*
 * A Serializable Gson model summarising a user's open orders. It holds the list of assessment
 * orders plus flags for whether open or Taleo orders exist. Every field is read-only, with getters
 * returning the stored references.
 */
package com.evsatia.client.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OpenOrders implements Serializable {
    /**
     * Stays null when the key is absent. An explicit empty list in the JSON gives an empty list
     * instead.
     */
    @SerializedName("assessment_orders")
    private List<AssessmentOrder> assessmentOrders = null;

    @SerializedName("has_open_orders")
    private Boolean hasOpenOrders;

    @SerializedName("has_taleo_orders")
    private Boolean hasTaleoOrders;

    /**
     * Elements are untyped Objects, so Gson yields its generic maps or primitives for them.
     */
    @SerializedName("taleo_callbacks")
    private List<Object> taleoCallbacks = null;

    public List<AssessmentOrder> getAssessmentOrders() {
        return assessmentOrders;
    }

    public Boolean getHasOpenOrders() {
        return hasOpenOrders;
    }

    public Boolean getHasTaleoOrders() {
        return hasTaleoOrders;
    }

    public List<Object> getTaleoCallbacks() {
        return taleoCallbacks;
    }

    @Override
    public String toString() {
        return "OpenOrders{" +
                "taleoCallbacks=" + taleoCallbacks +
                ", hasTaleoOrders=" + hasTaleoOrders +
                ", assessmentOrders=" + assessmentOrders +
                ", hasOpenOrders=" + hasOpenOrders +
                '}';
    }
}
