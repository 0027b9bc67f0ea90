/*
 * Holds the self link string from a response's links object.
 */
package com.evsatia.client.model.application;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Links implements Serializable
{

    private final static long serialVersionUID = 7114627941710314953L;
    @SerializedName("self")
    public String self;

}
