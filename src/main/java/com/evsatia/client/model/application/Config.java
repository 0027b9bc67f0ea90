/*
 * Configuration attached to a Step, pairing a Constraints object that holds a game-set id with a
 * question set id string, both read from JSON.
 */
package com.evsatia.client.model.application;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Config implements Serializable
{

    private final static long serialVersionUID = -1392656919017266239L;
    @SerializedName("constraints")
    public Constraints constraints;
    @SerializedName("questionset_id")
    public String questionSetId;

    @Override
    public String toString() {
        return "Config{" +
                "constraints=" + constraints +
                ", questionSetId=" + questionSetId +
                '}';
    }
}
