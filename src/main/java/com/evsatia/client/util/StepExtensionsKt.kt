/*
 * Step helpers; getFirstIncompleteStep returns the first step whose status is in progress or not
 * started, or null if there is none.
 */
@file:JvmName("StepExtensionsKt")

package com.evsatia.client.util

import com.evsatia.client.model.application.ProgressStatus
import com.evsatia.client.model.application.Step

fun Step.getResourceUrl() = resourceUrl

fun List<Step>.getFirstIncompleteStep() = firstOrNull {
	it.status == ProgressStatus.IN_PROGRESS.value || it.status == ProgressStatus.NOT_STARTED.value
}
