/*
 * A plain Gson-mapped holder for one sequence item, with no logic of its own.
 */
package com.evsatia.client.game.model.sequence.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One survey item of the sequences game, read from survey_items: the numbers of the sequence, where
 * a null entry is a cell the user fills in, grouped by section.
 */
public class SequenceData {

    @SerializedName("id")
    public Integer id;

    /**
     * This is a primitive, so a missing section key leaves 0, whereas a missing id leaves null.
     */
    @SerializedName("section")
    public int section;

    @SerializedName("data")
    public List<Integer> data;
}
