/*
 * Names the search scopes, each with the lowercase label string it carries.
 */
package com.evsatia.client.presentation.markeplace

enum class SearchScope(val label: String) {
    PROJECT("project"),
    ORGANIZATION("organization"),
    TEAM("team"),
    CITY("cities"),
    COUNTRY("countries"),
    DEFAULT("default")
}
