/*
 * Screen states: Loading at start, DataAvailable with orders, Completed after a successful submit,
 * and Err for failed requests.
 */
package com.evsatia.client.presentation.onboarding

import com.evsatia.client.core.model.JobApplication

sealed class UnattachedOrdersViewState

object Completed : UnattachedOrdersViewState()

object Loading : UnattachedOrdersViewState()

data class DataAvailable(val orders: List<JobApplication>) : UnattachedOrdersViewState()

data class Err(private var err: Throwable) : UnattachedOrdersViewState()
