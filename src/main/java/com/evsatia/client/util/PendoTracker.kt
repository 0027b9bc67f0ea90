/*
 * The visitor id and attribute map are kept in object state, so reinitialize starts a session with
 * whatever setVisitorId and buildUserAttributes stored last. If neither has run, the session
 * starts with a null id and an empty map.
 */
package com.evsatia.client.util

import android.content.Context
import com.evsatia.client.analytics.AnalyticsEvent
import com.evsatia.client.app.AppConfig
import com.evsatia.client.core.model.UserProfile
import sdk.pendo.io.Pendo

/**
 * Sends the app's analytics events to Pendo. Activities set it up, name the signed-in user as the
 * visitor and restart the session with the user's attributes.
 */
object PendoTracker {

    private var visitorId: String? = null
    private var userAttributes: Map<String, Any?> = emptyMap()

    fun initialize(context: Context) {
        // Passes the application context, not the calling activity. The key is null whenever
        // AppConfig.get() returns null.
        Pendo.setup(context.applicationContext, AppConfig.get()?.pendoKey)
    }

    fun setVisitorId(id: String) {
        visitorId = id
    }

    fun buildUserAttributes(user: UserProfile) {
        // Replaces the whole map, so attributes from a previous user never carry over.
        userAttributes = mapOf(
            "first_name" to user.firstName,
            "last_name" to user.lastName,
            "email" to user.email
        )
    }

    fun reinitialize() {
        Pendo.startSession(visitorId, null, userAttributes, null)
    }

    fun trackEvent(event: AnalyticsEvent, props: Map<String, String?>) {
        Pendo.track(event.value, props)
    }
}
