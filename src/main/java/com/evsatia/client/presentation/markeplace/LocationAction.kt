/*
 * Lists three location actions a caller can choose from: CITY, COUNTRY and CLEAR.
 */
package com.evsatia.client.presentation.markeplace

enum class LocationAction {
    CITY,
    COUNTRY,
    CLEAR
}
