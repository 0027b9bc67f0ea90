/*
 * Video question state, like QuestionState but also requiring the device-check config. After
 * construction callers can set a session token and the last answer, both null at first. They can
 * also change the media type, which starts as VIDEO, and a completed flag, which starts false.
 */
package com.evsatia.client.quiz

import com.evsatia.client.model.video.MediaType
import com.evsatia.client.model.video.data.config.TestConfig
import com.evsatia.client.di.providers.DeviceChecksUserConfig
import com.evsatia.client.quiz.status.CheckStatus

class VideoQuestionState(
    var status: CheckStatus = CheckStatus.UNCHECKED,
    var questionSet: TestConfig = TestConfig(),
    val deviceChecksUserConfig: DeviceChecksUserConfig,
) : QuizState {
    var sessionToken: String? = null
    var lastAnswer: String? = null
    var questionType: MediaType = MediaType.VIDEO
    var completed: Boolean = false
}
