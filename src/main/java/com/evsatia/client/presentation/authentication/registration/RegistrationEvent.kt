/*
 * Names the one-off actions the registration screen posts to its observer.
 */
package com.evsatia.client.presentation.authentication.registration

enum class RegistrationEvent {
    LOGIN_CLICK, TOS_CLICK, NEED_HELP_CLICK
}
