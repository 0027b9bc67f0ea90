/*
 * Mutable quiz state that pairs a check status, starting UNCHECKED, with its question set.
 */
package com.evsatia.client.quiz

import com.evsatia.client.model.video.data.config.TestConfig
import com.evsatia.client.quiz.status.CheckStatus

class QuestionState(
    var status: CheckStatus = CheckStatus.UNCHECKED,
    var questionSet: TestConfig = TestConfig(),
) : QuizState
