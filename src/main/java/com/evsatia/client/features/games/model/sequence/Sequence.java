/*
 * Holds one sequence record that Gson reads from JSON: an integer list under "data" and numeric
 * "id" and "section" values. The list stays null when the key is absent, and toString prints all
 * three.
 */
package com.evsatia.client.features.games.model.sequence;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Sequence implements Comparable<Sequence> {

    @SerializedName("data")
    public List<Integer> data = null;
    @SerializedName("id")
    public int id;
    @SerializedName("section")
    public int section;

    @Override
    public String toString() {
        return "Sequence{" +
                "id=" + id +
                ", section=" + section +
                ", data=" + data +
                '}';
    }

    @Override
    public int compareTo(Sequence other) {
        return 0;
    }
}
