/*
 * Empty marker interface implemented by the quiz and session state classes.
 */
package com.evsatia.client.quiz

interface QuizState
