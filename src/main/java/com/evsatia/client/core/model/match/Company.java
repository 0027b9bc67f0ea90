/*
 * Company details nested inside a Position, which Gson fills from snake_case JSON keys.
 */
package com.evsatia.client.core.model.match;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Company implements Serializable
{

    private final static long serialVersionUID = -7954727753130880207L;
    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;
    @SerializedName("slug")
    public String slug;
    /**
     * These three fields are typed Object, so Gson fills them with whatever JSON type arrives,
     * such as a String, a Double or a map.
     */
    @SerializedName("company_size")
    public Object companySize;
    @SerializedName("employee_count_range")
    public Object employeeCountRange;
    @SerializedName("logo_url")
    public Object logoUrl;

}
