/*
 * Stateless marker emitted by ResultsFragment.load as the screen's load intent.
 */
package com.evsatia.client.presentation.results

class ResultsRefreshSignal
