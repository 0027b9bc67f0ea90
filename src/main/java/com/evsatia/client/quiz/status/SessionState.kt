/*
 * Session state that implements QuizState. It holds a check status, the question set config and a
 * session id, which starts as "0". It reads the signed-in user's id from JSON stored under
 * "session:currentUser". Its connectivity checks read flags from the question set's
 * internetConnectivity settings.
 */
package com.evsatia.client.quiz.status

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.evsatia.client.core.model.UserProfile
import com.evsatia.client.model.video.data.config.TestConfig
import com.evsatia.client.di.providers.DeviceChecksUserConfig
import com.evsatia.client.quiz.QuizState
import com.evsatia.client.util.KeyValueStore

@Instrumented
class SessionState(
    private val kvStore: KeyValueStore,
    val deviceChecksUserConfig: DeviceChecksUserConfig,
) : QuizState {
    var status: CheckStatus = CheckStatus.UNCHECKED
    var questionSet: TestConfig = TestConfig()
    var sessionId: String = "0"

    private val pixelScale: Double = 31.68

    /**
     * 31.68 × 1,048,576 = 33,218,887.68, and toInt truncates this to 33,218,887.
     */
    val bufferBytes: Int = (pixelScale * 1024 * 1024).toInt()

    companion object SessionStateCompanion

    /**
     * Parses the stored profile anew on every call, so the result follows the latest stored user.
     */
    fun getCurrentUserId(): String {
        return GsonInstrumentation.fromJson(
            Gson(),
            kvStore.getString("session:currentUser"),
            UserProfile::class.java,
        ).id.toString()
    }

    fun isInternetEnabled(): Boolean {
        // The question set must carry connectivity settings with this flag set; otherwise !!
        // throws NullPointerException.
        return questionSet.internetConnectivity?.isEnabledOn!!
    }

    fun isInternetRequired(): Boolean {
        return questionSet.internetConnectivity?.isRequiredOn!!
    }
}
