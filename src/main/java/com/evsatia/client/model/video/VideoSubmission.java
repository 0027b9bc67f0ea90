/*
 * Bundles what one video upload needs: the question id, the URL to submit to, and the OkHttp
 * request body holding the video. The class is not Serializable and keeps the body object itself.
 */
package com.evsatia.client.model.video;

import okhttp3.RequestBody;

public class VideoSubmission {

    public String questionId;
    public String submissionUrl;
    public RequestBody videoRequestBody;


    public VideoSubmission(String questionId, String submissionUrl, RequestBody videoRequestBody) {
        this.questionId = questionId;
        this.submissionUrl = submissionUrl;
        this.videoRequestBody = videoRequestBody;
    }

    /**
     * Prints the request body through its own toString rather than its bytes.
     */
    @Override
    public String toString() {
        return "VideoSubmission{" +
                "questionId='" + questionId + '\'' +
                ", submissionUrl='" + submissionUrl + '\'' +
                ", videoRequestBody=" + videoRequestBody +
                '}';
    }
}
