/*
 * Top-level wrapper for a paged list response. It holds a list of Application3 items plus
 * pagination, links and actions, and keeps filters and sort data as untyped Objects. Its toString
 * prints only data.
 */
package com.evsatia.client.model.application;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Application2 implements Serializable
{

    private final static long serialVersionUID = 8411407031511581257L;
    @SerializedName("type")
    public String type;
    /**
     * Stays null when the data key is missing, so callers must check it before iterating.
     */
    @SerializedName("data")
    public List<Application3> data = null;
    @SerializedName("pagination")
    public Pagination pagination;
    @SerializedName("filters")
    public Object filters;
    @SerializedName("sortLinks")
    public Object sortLinks;
    @SerializedName("collectionFilters")
    public Object collectionFilters;
    @SerializedName("sort")
    public Object sort;
    @SerializedName("resourceType")
    public String resourceType;
    @SerializedName("actions")
    public Actions actions;
    @SerializedName("links")
    public Links links;

    @Override
    public String toString() {
        return "Application1{" +
                "data=" + data +
                '}';
    }
}
