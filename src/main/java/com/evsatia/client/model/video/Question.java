/*
 * One video interview question: the JSON fields from the server, plus two client-side flags that
 * the JSON does not fill and that the constructor sets. The string constants are keys defined for
 * passing question data. Completion is derived only from status being non-null, and isLocked
 * builds on it so that practice questions are never locked.
 */
package com.evsatia.client.model.video;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Question implements Serializable {

    private static final long serialVersionUID = -926445366795471836L;

    /**
     * These are key names only; this class itself never reads them.
     */
    public static final String QUESTION_DATA = "questionData";
    public static final String VIDEO_RESPONSE = "videoResponse";
    public static final String IS_FIRST_VIDEO_QUESTION = "isFirstVideoQuestion";
    public static final String IS_RECORDING_SECOND_TIME = "isRecordingSecondTime";
    public static final String SHOW_PRACTICE_FLOW = "showPracticeFlow";

    @SerializedName("status")
    public String status;

    @SerializedName("submission_folder")
    public String submissionFolder;

    @SerializedName("text")
    public String text;

    @SerializedName("id")
    public String id;

    @SerializedName("num_recordings")
    public Integer numRecordings;

    @SerializedName("max_minutes")
    public Double maxMinutes;

    @SerializedName("question_video")
    public String questionVideo;

    @SerializedName("question_set")
    public String questionSet;

    @SerializedName("is_practice")
    public Boolean isPractice;

    @SerializedName("order")
    public Integer order;

    // controls whether the practice flow final screen is shown
    public boolean practiceFinalScreen = false;
    // controls whether the video interview flow has been started
    public boolean hasStartedInterview = false;

    /**
     * Sets just these four fields; every other field keeps its default of null until assigned.
     */
    public Question(String status, Boolean isPractice, boolean practiceFinalScreen, boolean hasStartedInterview) {
        this.status = status;
        this.isPractice = isPractice;
        this.practiceFinalScreen = practiceFinalScreen;
        this.hasStartedInterview = hasStartedInterview;
    }

    public boolean isComplete() {
        // Any non-null status counts as complete, whatever its value.
        return status != null;
    }

    public boolean isLocked() {
        // A practice question is never locked, while any other question is locked once complete.
        // For example, with isPractice false and a non-null status the result is true, and with
        // isPractice true it is false whatever the status.
        return isPractice ? false : isComplete();
    }

    @Override
    public String toString() {
        return "Question{" +
                "status='" + status + '\'' +
                ", submissionFolder='" + submissionFolder + '\'' +
                ", text='" + text + '\'' +
                ", id='" + id + '\'' +
                ", numRecordings=" + numRecordings +
                ", maxMinutes=" + maxMinutes +
                ", questionVideo='" + questionVideo + '\'' +
                ", questionSet='" + questionSet + '\'' +
                ", isPractice=" + isPractice +
                ", order=" + order +
                ", practiceFinalScreen=" + practiceFinalScreen +
                ", hasStartedInterview=" + hasStartedInterview +
                '}';
    }
}
