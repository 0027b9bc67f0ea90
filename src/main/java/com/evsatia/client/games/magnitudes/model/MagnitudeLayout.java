/*
 * Gson-mapped layout of one magnitude comparison, holding target and filler counts for a left and
 * a right side. The left fields are primitive int, so a missing key leaves them at 0, while id and
 * the right fields are Integer and stay null.
 */
package com.evsatia.client.games.magnitudes.model;

import com.google.gson.annotations.SerializedName;

public class MagnitudeLayout {

    @SerializedName("id")
    public Integer id;

    @SerializedName("left_target")
    public int leftTarget;

    @SerializedName("left_filler")
    public int leftFiller;

    @SerializedName("right_target")
    public Integer rightTarget;

    @SerializedName("right_filler")
    public Integer rightFiller;

    @Override
    public String toString() {
        return "Data{" +
                "id='" + id + '\'' +
                ", leftTarget=" + leftTarget +
                ", leftFiller=" + leftFiller +
                ", rightTarget=" + rightTarget +
                ", rightFiller=" + rightFiller +
                '}';
    }
}
