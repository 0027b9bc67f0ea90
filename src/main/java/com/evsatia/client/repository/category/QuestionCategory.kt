/*
 * Enumerates four question categories, including a NONE constant.
 */
package com.evsatia.client.repository.category

enum class QuestionCategory { GENERAL, SKILL, WORK_EXPERIENCE, NONE }
