/*
 * Paging details for a list response: total count, page limit, partial flag, current page, and
 * first and last link strings. The previous and next fields are typed Object, so Gson accepts null
 * or any JSON type there.
 */
package com.evsatia.client.model.application;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Pagination implements Serializable {

    private final static long serialVersionUID = -7421147254256937929L;
    @SerializedName("total")
    public Integer total;
    @SerializedName("limit")
    public Integer limit;
    @SerializedName("partial")
    public Boolean partial;
    @SerializedName("previous")
    public Object previous;
    @SerializedName("next")
    public Object next;
    @SerializedName("first")
    public String first;
    @SerializedName("last")
    public String last;
    @SerializedName("current")
    public Integer current;



}
