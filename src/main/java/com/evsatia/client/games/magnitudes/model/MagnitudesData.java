/*
 * Gson-mapped pair of layout lists, one under "dots" and one under "fractions"; each is null when
 * its key is absent.
 */
package com.evsatia.client.games.magnitudes.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MagnitudesData {

    @SerializedName("dots")
    public List<MagnitudeLayout> dots;

    @SerializedName("fractions")
    public List<MagnitudeLayout> fractions;

    @Override
    public String toString() {
        return "MagnitudesData{" +
                "dots=" + dots +
                ", fractions=" + fractions +
                '}';
    }
}
