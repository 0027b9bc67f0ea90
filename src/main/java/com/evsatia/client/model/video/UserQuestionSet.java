/*
 * A user's video interview question set as returned by the server. It holds the interview type,
 * languages, welcome text and video, the ordered questions, status, config and logo. The constants
 * give key names, video type codes and the interview status values. A fixed serialVersionUID keeps
 * serialized forms compatible.
 */
package com.evsatia.client.model.video;

import com.google.gson.annotations.SerializedName;
import com.evsatia.client.quiz.Language;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("ALL")
public class UserQuestionSet implements Serializable {

    private static final long serialVersionUID = -7107374077650350206L;

    public static final String USER_QUESTION_SET_DATA = "userQuestionSetData";
    public static final String QUESTION_SET_ID = "questionSetId";


    /**
     * Video type codes: welcome video, practice question and real question.
     */
    public static final String VIDEO_TYPE_CLIENT_WELCOME = "client_welcome";
    public static final String VIDEO_TYPE_PRACTICE = "practice";
    public static final String VIDEO_TYPE_QUESTION = "question";

    /**
     * Interview status codes for a set that is completed, in progress or not started.
     */
    public static final String VIDEO_INTERVIEW_COMPLETED = "completed";
    public static final String VIDEO_INTERVIEW_IN_PROGRESS = "in_progress";
    public static final String VIDEO_INTERVIEW_NOT_STARTED = "not_started";

    @SerializedName("interview_type")
    public MediaType interviewType;

    @SerializedName("languages")
    public List<Language> languages;

    @SerializedName("type")
    public String type;

    @SerializedName("links")
    public Links links;

    @SerializedName("actions")
    public EmptyModel actions;

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("welcome_text")
    public String welcomeText;

    @SerializedName("welcome_video")
    public String welcomeVideo;

    /**
     * Null unless the JSON supplies "questions", so readers must check for null before iterating.
     */
    @SerializedName("questions")
    public List<Question> questions = null;

    @SerializedName("user_id")
    public Integer userId;

    /**
     * Expected to hold one of the interview status codes above; this class does not check it.
     */
    @SerializedName("status")
    public String status;

    @SerializedName("name")
    public String name;

    @SerializedName("config")
    public TestSettings config;

    @SerializedName("logo")
    public String logo;

    /**
     * Leaves out interviewType, languages, config and logo.
     */
    @Override
    public String toString() {
        return "UserQuestionSet{" +
                "type='" + type + '\'' +
                ", links=" + links +
                ", actions=" + actions +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", welcomeText='" + welcomeText + '\'' +
                ", welcomeVideo='" + welcomeVideo + '\'' +
                ", questions=" + questions +
                ", userId=" + userId +
                ", status='" + status + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
