/*
 * Holds only the gamesetId string, which is bound to the camelCase key gamesetId rather than a
 * snake_case one.
 */
package com.evsatia.client.model.application;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Constraints implements Serializable {

    private final static long serialVersionUID = 5297360949195731588L;
    @SerializedName("gamesetId")
    public String gamesetId;

    @Override
    public String toString() {
        return "Constraints{" +
                "gamesetId='" + gamesetId + '\'' +
                '}';
    }
}
