/*
 * Check outcome; each state class here starts at UNCHECKED.
 */
package com.evsatia.client.quiz.status

enum class CheckStatus {
    UNCHECKED,
    PASS,
    FAIL,
    SKIP,
    WARNING,
}
