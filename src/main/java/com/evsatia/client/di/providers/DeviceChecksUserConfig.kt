/*
 * Holds base URLs, which stay empty until set, and appends fixed paths to them to build request
 * URLs.
 */
package com.evsatia.client.di.providers

class DeviceChecksUserConfig {
    var baseUrl = ""
        set(value) { field = value }

    var uploadBaseUrl = ""
        set(value) { field = value }

    var apiHost = ""
        set(value) { field = value }

    fun getAudibilityTestsUrl() = baseUrl + "/audio-service/audibility-tests/"

    /**
     * Slashes are not adjusted, so a base "B" with set "7" and user "3" gives
     * "B/uploads/set-7/user-3/upload".
     */
    fun buildUploadUrl(questionSetId: String, userId: String) = uploadBaseUrl + "/uploads/set-" + questionSetId + "/user-" + userId + "/upload"
}
