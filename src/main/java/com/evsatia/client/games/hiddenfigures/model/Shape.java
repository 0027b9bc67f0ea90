/*
 * Gson-mapped record with a string id and an integer list under "data". The list stays null when
 * the JSON lacks that key.
 */
package com.evsatia.client.games.hiddenfigures.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Shape {

    @SerializedName("data")
    public List<Integer> data = null;
    @SerializedName("id")
    public String id;

    @Override
    public String toString() {
        return "Shape{" +
                "data=" + data +
                ", id='" + id + '\'' +
                '}';
    }
}
