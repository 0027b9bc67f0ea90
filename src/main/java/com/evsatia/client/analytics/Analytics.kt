/*
 * Static helpers that turn app events into analytics calls: each tracker builds a string map of
 * properties and passes it, with an AnalyticsEvent, through sendEvent to PendoTracker.trackEvent.
 * Trackers that accept a nullable Context return early, sending nothing, when it is null. Most add
 * the user id, optional application fields and an "event_origin" of "android"; the video tracker
 * adds no origin. Screen views take the user id from the stored session user, which getCurrentUser
 * reads as JSON.
 */
package com.evsatia.client.analytics

import android.content.Context
import com.google.android.exoplayer2.Player
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import com.evsatia.client.app.BaseApplication
import com.evsatia.client.core.model.UserProfile
import com.evsatia.client.model.application.Application3 as Application
import com.evsatia.client.util.PendoTracker

class Analytics {

    @Instrumented
    companion object {

        /**
         * Any application field is added only when app is non-null. The company entry becomes the
         * text "null" when company is null, because toString is called on the null result of the
         * safe call.
         */
        fun trackClickCallbackUrl(context: Context, userId: Int, app: Application? = null) {

            val props = mutableMapOf<String, String>()
            props["user_id"] = userId.toString()
            app?.let {
                props["application_id"] = app.id.toString()
                props["callback_url"] = app.callback.toString()
                props["application_name"] = app.title.toString()
                props["company"] = app.company?.name.toString()
            }
            props["event_origin"] = "android"

            sendEvent(context, AnalyticsEvent.CLICK_CALLBACK_URL, props)

        }

        fun trackGameCompleted(context: Context?, userId: Int, application: Application?, game: String?) {
            // With a null context nothing is tracked and no error is raised.
            context ?: return

            val props = mutableMapOf<String, String>()
            props["user_id"] = userId.toString()

            application?.let {
                props["application_id"] = application.id.toString()
                props["application_name"] = application.title.toString()
            }

            // Without a game name the event carries only the user and application fields plus the
            // origin.
            game?.let {
                props["game"] = game
            }

            props["event_origin"] = "android"

            sendEvent(context, AnalyticsEvent.COMPLETED_GAME, props)
        }

        fun trackAllGamesCompleted(context: Context?, userId: Int, application: Application?) {
            context ?: return

            val props = mutableMapOf<String, String>()
            props["user_id"] = userId.toString()

            application?.let {
                props["application_id"] = application.id.toString()
                props["application_name"] = application.title.toString()
            }

            props["event_origin"] = "android"

            sendEvent(context, AnalyticsEvent.COMPLETED_ALL_GAMES, props)
        }

        fun trackApplicationViewed(context: Context?, userId: Int?, application: Application? = null) {
            context ?: return

            // Unlike the other trackers, this one accepts a null userId. Each of user id,
            // application id and title is added only when non-null (no application: neither).
            val props = mutableMapOf<String, String>()
            userId?.let {
                props["user_id"] = userId.toString()
            }
            application?.id?.let{
                props["application_id"] =  it.toInt().toString()
            }
            application?.title?.let {
                props["application_name"] = it
            }
            props["event_origin"] = "android"

            sendEvent(context, AnalyticsEvent.APPLICATION_VIEWED, props)
        }

        fun trackVideoEvent(context: Context?, videoEvent: AnalyticsEvent, userId: Int, videoType: VideoType, player: Player?, eventTime : Long) {
            context ?: return

            val props = mutableMapOf<String, String>()
            props["user_id"] = userId.toString()
            props["video_type"] = videoType.value
            // Both values come from the ExoPlayer Player in milliseconds; without a player only
            // the user id and video type are sent.
            player?.let {
                props["total_length"] = player.duration.toString()
                props["video_position"] = player.currentPosition.toString()
            }

            sendEvent(context, videoEvent, props)
        }

        fun trackScreenView(context: Context?, screenName: ScreenName) {
            context ?: return

            val props = mutableMapOf<String, String>()
            // The user id is added only when a session user is stored; otherwise the screen event
            // carries just the origin and the screen name.
            getCurrentUser()?.let{
                user -> props["user_id"] = user.id.toString()
            }
            props["event_origin"] = "android"
            props["name"] = screenName.value
            sendEvent(context, AnalyticsEvent.SCREEN, props)

        }

        // The names some screens call for trackScreenView and trackVideoEvent.
        fun trackScreen(context: Context?, screenName: ScreenName) = trackScreenView(context, screenName)

        fun logScreen(context: Context?, screenName: ScreenName) = trackScreenView(context, screenName)

        fun trackEvent(context: Context?, videoEvent: AnalyticsEvent, userId: Int, videoType: VideoType, player: Player?, eventTime: Long) =
                trackVideoEvent(context, videoEvent, userId, videoType, player, eventTime)

        // Reads the stored session user, if there is one.
        private fun getCurrentUser() : UserProfile? {
            // Looks up the key "session:currentUser" in the app's key-value store and parses it
            // with Gson; a missing key yields null, while malformed JSON makes Gson throw.
            var user : UserProfile? = null
            BaseApplication.component.locationProvider.getString("session:currentUser")?.let {
                json -> user = Gson().fromJson(json, UserProfile::class.java)
            }
            return user
        }

        /**
         * The props map is forwarded unchanged, together with the enum constant itself.
         */
        private fun sendEvent(context: Context, event: AnalyticsEvent, props: Map<String, String?>) {
            PendoTracker.trackEvent(event, props)
        }

    }

    interface EventListener

}
