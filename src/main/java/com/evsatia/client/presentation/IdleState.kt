/*
 * One shared state with no data, emitted each time a load starts.
 */
package com.evsatia.client.presentation

object IdleState : LceViewState<Nothing>()
