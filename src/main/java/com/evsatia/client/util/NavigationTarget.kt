/*
 * Three constants with no data of their own; callers pick one for each navigation.
 */
package com.evsatia.client.util

/**
 * How the next talent-marketplace screen is shown: pushed forward, popped back, or at the top of
 * the back stack.
 */
enum class NavigationTarget {
    FORWARD,
    BACK,
    TOP
}
