/*
 * Adds a check that an Int equals exactly 1.
 */
package com.evsatia.client.util

fun Int.isValueOne() = this == 1
