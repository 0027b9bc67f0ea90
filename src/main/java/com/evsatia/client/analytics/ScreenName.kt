/*
 * Lists the screens that trackScreenView can report. Each value is the readable label sent as the
 * "name" property, so renaming a label changes the name recorded for that screen.
 */
package com.evsatia.client.analytics

enum class ScreenName (val value : String) {

    REGISTER ("Register"),
    LOG_IN ("Log in"),
    PRIVACY_SCREEN ("Privacy Screen"),
    PRIVACY_CONSENT ("Privacy Consent"),
    WELCOME_SCREEN_OR_VIDEO ("Welcome Screen/Video"),
    APPLICATION ("Application"),
    GAME_CONFIGURATION ("Game Configuration"),
    IMPORTANT_INFORMATION ("Important Information"),
    GAMES_CONSENT ("Games Consent"),
    GAMES ("Games"),
    DEMOGRAPHIC_SURVEY ("Demographic Survey"),
    EXIT_SCREEN ("Exit Screen"),
    APPLICATION_COMPLETE ("Application Complete"),
    DASHBOARD ("Dashboard"),
    TRAIT_REPORT ("Trait Report"),
    GAME_RESULTS ("Game Results"),
    GAME_INSTRUCTIONS ("Game Instructions"),
    GAME_START ("Game Start")

}
