/*
 * One match result, made of a nested Position plus a percentile score and an is_match flag, all
 * read from JSON by Gson.
 */
package com.evsatia.client.core.model.match;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Match implements Serializable
{

    private final static long serialVersionUID = 3990193466052906285L;
    @SerializedName("id")
    public Integer id;
    @SerializedName("position")
    public Position position;
    @SerializedName("percentile")
    public Double percentile;
    @SerializedName("is_match")
    public Boolean isMatch;

}
