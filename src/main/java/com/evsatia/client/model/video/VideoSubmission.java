package com.evsatia.client.model.video;

import i.b0;

public class VideoSubmission {

    public String questionId;
    public String submissionUrl;
    public b0 videoRequestBody;


    /**
     * Stores the three arguments as passed, with no null checks.
     */
    public VideoSubmission(String questionId, String submissionUrl, b0 videoRequestBody) {
        this.questionId = questionId;
        this.submissionUrl = submissionUrl;
        this.videoRequestBody = videoRequestBody;
    }

    @Override
    public String toString() {
        return "VideoSubmission{" +
                "questionId='" + questionId + '\'' +
                ", submissionUrl='" + submissionUrl + '\'' +
                ", videoRequestBody=" + videoRequestBody +
                '}';
    }
}
