/*
 * Single UI events that the login view model sends to its screen.
 */
package com.evsatia.client.viewModel.login

enum class LoginEvent {
    TOS_CLICKED,
    RESET_PASSWORD_CLICKED,
    HELP_CLICKED,
    HIDE_KEYBOARD,
    LOGIN_SUCCESSFUL
}
