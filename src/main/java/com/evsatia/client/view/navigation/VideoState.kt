package com.evsatia.client.view.navigation

/**
 * Keeps track of the current state of the onboarding video interface
 */
enum class VideoState{
       /**
        * WelcomeFragment handles only ERROR. NAVIGATE_NEXT and SUCCESS go to its else branch.
        */
       NAVIGATE_NEXT,
       ERROR,
       SUCCESS
}
