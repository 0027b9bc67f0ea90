/*
 * Form helpers that return a string resource id describing an error, or null when the input
 * passes.
 */
package com.evsatia.client.util

import android.text.Editable
import com.evsatia.client.R

fun String.isValid() = length > 0

fun confirmPasswordError(password: String?, confirmPassword: String?) = if (password.isNullOrEmpty() || password != confirmPassword) {
	R.string.password_not_match
} else {
	null
}

fun passwordStrengthError(password: String?) = if (password.isNullOrEmpty()) {
	R.string.missing_password
} else if (password.length < 8) {
	R.string.password_too_short
} else {
	null
}

fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)
