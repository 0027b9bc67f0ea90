/*
 * Gson-mapped container that pairs a list of Shape records with a list of TrialItem records.
 * Either list is null when its JSON key is absent.
 */
package com.evsatia.client.games.hiddenfigures.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrialBlock {

    @SerializedName("shapes")
    public List<Shape> shapes = null;
    @SerializedName("trials")
    public List<TrialItem> trials = null;

    @Override
    public String toString() {
        return "HiddenFiguresData{" +
                "shapes=" + shapes +
                ", trials=" + trials +
                '}';
    }
}
