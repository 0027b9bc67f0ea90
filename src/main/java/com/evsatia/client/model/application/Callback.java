/*
 * Holds a URL, a target string and an order id read from JSON, and toString prints all three.
 */
package com.evsatia.client.model.application;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Callback implements Serializable {

    private final static long serialVersionUID = 6014126729761789002L;
    @SerializedName("url")
    public String url;

    @SerializedName("target")
    public String target;

    /**
     * This is a primitive int, so a missing order_id key leaves 0 rather than null.
     */
    @SerializedName("order_id")
    public int orderID;


    @Override
    public String toString() {
        return "Callback{" +
                "url='" + url + '\'' +
                ", target='" + target + '\'' +
                ", order_id='" + orderID + '\'' +
                '}';
    }
}
