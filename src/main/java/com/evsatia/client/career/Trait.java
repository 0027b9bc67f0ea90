/*
 * One user's result on a trait: a score, a viewed flag, an insight text, and the trait's
 * definition read from the JSON key "trait".
 */
package com.evsatia.client.career;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Trait implements Serializable {

    public static final double MEDIAN_SCORE = 50.0;

    public int id;
    public double score;
    public boolean viewed;
    public String insight;
    @SerializedName("trait") public TraitInfo info;// trait info
}
