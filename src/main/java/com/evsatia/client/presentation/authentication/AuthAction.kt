/*
 * Names the three user actions the authentication screen reports to its activity for navigation.
 */
package com.evsatia.client.presentation.authentication

enum class AuthAction {
    LOGIN_BUTTON_CLICKED,
    REGISTRATION_BUTTON_CLICKED,
    TOS_CLICKED
}
