/*
 * Serializable test settings holding an optional test configuration and an analytics flag that
 * stays false when the JSON omits it.
 */
package com.evsatia.client.model.video

import com.google.gson.annotations.SerializedName
import com.evsatia.client.model.video.data.config.TestConfig
import java.io.Serializable

class TestSettings(
    @SerializedName("tests_config")
    var testConfig: TestConfig? = null,
    @SerializedName("interview_analytics_enabled")
    var interviewAnalyticsEnabled: Boolean = false) : Serializable
