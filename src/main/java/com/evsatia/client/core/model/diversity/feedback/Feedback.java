/*
 * Carries a feedback choice id and whether the user may be contacted, and Gson binds them to the
 * feedback and contactable keys.
 */
package com.evsatia.client.core.model.diversity.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Feedback implements Serializable {
    @SerializedName("feedback")
    public Integer id;

    @SerializedName("contactable")
    public Boolean isContactable;

    public Feedback(Integer id, Boolean isContactable) {
        this.id = id;
        this.isContactable = isContactable;
    }

    @Override
    public String toString() {
        return "FeedbackData{" +
                "id=" + id +
                ", isContactable=" + isContactable +
                '}';
    }

    /**
     * Leaves id null and sets only the contact flag.
     */
    public Feedback(Boolean isContactable) {
        this.isContactable = isContactable;
    }
}
