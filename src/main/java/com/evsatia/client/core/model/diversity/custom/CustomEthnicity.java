/*
 * Holds a user-entered ethnicity name linked to the id of an existing parent ethnicity, and Gson
 * maps the two fields to the keys name and parent_ethnicity.
 */
package com.evsatia.client.core.model.diversity.custom;

import com.google.gson.annotations.SerializedName;

public class CustomEthnicity {
    @SerializedName("name")
    public String name;
    /**
     * This is a primitive int, so a missing parent_ethnicity key leaves 0 rather than null.
     */
    @SerializedName("parent_ethnicity")
    public int parentEthnicityId;

    public CustomEthnicity(String name, int parentEthnicityId) {
        this.name = name;
        this.parentEthnicityId = parentEthnicityId;
    }

    @Override
    public String toString() {
        return "CustomEthnicity{" +
                "name='" + name + '\'' +
                ", parentEthnicityId=" + parentEthnicityId +
                '}';
    }
}
