/*
 * Describes a job position: title, interest, company, department, description, apply link, cities,
 * percentile values and banner, all mapped from JSON by Gson. The company and city lists are
 * nested objects that Gson parses in the same pass.
 */
package com.evsatia.client.core.model.match;

import com.google.gson.annotations.SerializedName;

import com.evsatia.client.profile.City;

import java.io.Serializable;
import java.util.List;

public class Position implements Serializable
{

    private final static long serialVersionUID = -6467656089832477867L;
    @SerializedName("id")
    public Integer id;
    @SerializedName("title")
    public String title;
    @SerializedName("interest")
    public String interest;
    @SerializedName("company")
    public Company company;
    @SerializedName("department")
    public String department;
    @SerializedName("description")
    public String description;
    @SerializedName("apply_url")
    public String applyUrl;
    /**
     * Each element is parsed as the profile package's City type, and the list stays null when the
     * cities key is absent.
     */
    @SerializedName("cities")
    public List<City> cities = null;
    @SerializedName("percentile")
    public Double percentile;
    /**
     * This arrives as a whole number, unlike the Double percentile above.
     */
    @SerializedName("percentile_cutoff")
    public Integer percentileCutoff;
    @SerializedName("banner")
    public Object banner;

}
