/*
 * Describes one magnitude trial: an optional id, the dots-or-fractions and practice flags, which
 * side holds the answer, and the layout it shows. Every flag is a boxed Boolean, so a flag that
 * was never set reads as null, not false.
 */
package com.evsatia.client.games.magnitudes.model;

import com.google.gson.annotations.SerializedName;

public class MagnitudeState {

    @SerializedName("id")
    public Integer id;

    @SerializedName("isDots")
    public Boolean isDots;

    @SerializedName("isPractice")
    public Boolean isPractice;

    @SerializedName("leftIsAnswer")
    public Boolean leftIsAnswer;

    @SerializedName("data")
    public MagnitudeLayout data;

    @SerializedName("isLastPractice")
    public Boolean isLastPractice;

    /**
     * Neither constructor sets leftIsAnswer or isLastPractice; they stay null until Gson fills
     * them or a caller assigns them.
     */
    public MagnitudeState(Integer id, Boolean isDots, Boolean isPractice, MagnitudeLayout data) {
        this.id = id;
        this.isDots = isDots;
        this.isPractice = isPractice;
        this.data = data;
    }

    @Override
    public String toString() {
        return "PracticeTrial{" +
                "id='" + id + '\'' +
                ", isDots=" + isDots +
                ", isPractice=" + isPractice +
                ", leftIsAnswer=" + leftIsAnswer +
                ", data=" + data +
                ", isLastPractice=" + isLastPractice +
                '}';
    }

    /**
     * Same as the four-argument constructor, but id is left null.
     */
    public MagnitudeState(Boolean isDots, Boolean isPractice, MagnitudeLayout data) {
        this.isDots = isDots;
        this.isPractice = isPractice;
        this.data = data;
    }

}
