/*
 * A Serializable degree model whose display name comes from the "display_name" JSON key.
 */
package com.evsatia.client.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Degree implements Serializable {
    public int id;
    public String degree;
    @SerializedName("display_name")
    public String name;
    public int rank;
    public String degreeType;

    /*
     * Returns the display name
     */
    @Override
    public String toString() {
        // Returns null when no display name was parsed.
        return name;
    }
}
