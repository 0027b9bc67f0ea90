/*
 * Bundles the choice lists for diversity questions, filled by Gson from a response: gender choices
 * as nested string arrays, regional ethnicities that each carry sub-ethnicities, and a flat
 * ethnicity list.
 */
package com.evsatia.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DiversityOptions implements Serializable {

    private final static long serialVersionUID = -1853489698141716625L;

    /**
     * Each inner list holds the strings of one gender choice, taken from a JSON array of arrays.
     */
    @SerializedName("gender_choices")
    public ArrayList<ArrayList<String>> genderChoices = null;

    @SerializedName("regional_ethnicity_choices")
    public ArrayList<RegionalEthnicity> regionalEthnicityChoices = null;

    public ArrayList<Ethnicity> ethnicityChoices = null;


    // No Arg constructor
    public DiversityOptions() {
    }

    @Override
    public String toString() {
        return "DiversityGender{" +
                "genderChoices=" + genderChoices +
                ", regionalEthnicityChoices=" + regionalEthnicityChoices +
                ", ethnicityChoices=" + ethnicityChoices +
                '}';
    }
}
