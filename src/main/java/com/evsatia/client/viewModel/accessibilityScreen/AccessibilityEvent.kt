/*
 * Names the one-off screen events that AccessibilityViewModel publishes through its screen state.
 */
package com.evsatia.client.viewModel.accessibilityScreen

enum class AccessibilityEvent {
    SELECT_ACCESSIBILITY_ERROR,
    ADDITIONAL_ASSITANCE_CLICKED,
    DATA_USE_CLICKED
}
