/*
 * Holds an authentication result as an optional error and an optional success flag.
 */
package com.evsatia.client.presentation.authentication.result

class AuthOutcome(ignored: Boolean? = null, val error: Throwable? = null, val success: Boolean? = null)
