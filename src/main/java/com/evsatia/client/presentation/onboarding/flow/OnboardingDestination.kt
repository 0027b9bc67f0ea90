/*
 * Lists each onboarding screen the flow view model can send the user to.
 */
package com.evsatia.client.presentation.onboarding.flow

enum class OnboardingDestination {
    WELCOME_VIDEO,
    PRIVACY_NOTICE,
    CUSTOMER_PRIVACY_NOTICE,
    ACCESSIBILITY_OPTIONS,
    EMAIL_VERIFICATION
}
