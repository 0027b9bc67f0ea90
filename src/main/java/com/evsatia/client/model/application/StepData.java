/*
 * Holds the optional flags read from a step's data key.
 */
package com.evsatia.client.model.application;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// This is the data attribute for the Step class.
public class StepData implements Serializable
{

    private final static long serialVersionUID = 230557887156380359L;
    /**
     * The class has a no-arg constructor, so Gson runs these initializers, and a missing key
     * leaves the flag false instead of null.
     */
    @SerializedName("show_game_replay_prompt")
    public Boolean showGameReplayPrompt = false;
    @SerializedName("use_existing_game_submissions")
    public Boolean useExistingGameSubmissions = false;

    @Override
    public String toString() {
        return "Data{" +
                "showGameReplayPrompt=" + showGameReplayPrompt +
                ", useExistingGameSubmissions=" + useExistingGameSubmissions +
                '}';
    }
}
