/*
 * Response body whose data array is read, through Gson's Expose and SerializedName mapping, as a
 * list of Game objects.
 */
package com.evsatia.client.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evsatia.client.game.Game;

import java.io.Serializable;
import java.util.List;

public class CandidateListResponse implements Serializable {

    @Expose
    @SerializedName("data")
    public List<Game> data;
}
