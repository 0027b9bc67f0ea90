/*
 * Both functions pass Tracker a flat vararg that alternates key and value, so each name is
 * followed by its value. @JvmStatic lets Java call them statically.
 */
package com.evsatia.client.util

import com.evsatia.client.analytics.Tracker

/**
 * Video-interview events, sent through Tracker. The ids come as strings, as the screens hold them.
 */
object VideoEventTracker {

    /**
     * A re-record chosen on the recording-problem screen; unlike a submit it carries no file size.
     */
    @JvmStatic
    fun trackRerecordQuestionNoFileSize(questionSetId: String?, userId: String) {
        Tracker.trackEvent("rerecord_question_no_file_size",
                *arrayOf<Any?>("user_id", userId, "questionset_id", questionSetId))
    }

    @JvmStatic
    fun trackVideoSubmit(questionId: String?, userId: String, fileSize: Long) {
        // fileSize is boxed into the Any? array as a Long, alongside the two string ids.
        Tracker.trackEvent("video_submit",
                *arrayOf<Any?>("user_id", userId, "question_id", questionId, "file_size", fileSize))
    }
}
