/*
 * Names every analytics event the trackers send, each paired with the snake_case string stored in
 * value. SCREEN is fixed by trackScreenView, and callers choose one of the video constants for
 * trackVideoEvent.
 */
package com.evsatia.client.analytics

enum class AnalyticsEvent (val value:String) {

    CLICK_CALLBACK_URL("clicked_callback_url"),
    COMPLETED_GAME("completed_game"),
    COMPLETED_ALL_GAMES("completed_all_games"),
    APPLICATION_VIEWED("viewed_application"),
    PAUSED_VIDEO("paused_video_playback"),
    COMPLETED_VIDEO_PLAYBACK("completed_video_playback"),
    RESUMED_VIDEO_PLAYBACK("resumed_video_playback"),
    STARTED_VIDEO_PLAYBACK("started_video_playback"),
    SKIPPED_VIDEO_PLAYBACK("skipped_video_playback"),
    VIDEO_PLAYBACK_HEARTBEAT("video_playback_heartbeat"),
    SCREEN("screen")

}
