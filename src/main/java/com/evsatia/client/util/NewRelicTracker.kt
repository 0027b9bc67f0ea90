/*
 * Each member forwards to the NewRelic agent in a single call, and @JvmStatic lets Java call the
 * members as static methods.
 */
package com.evsatia.client.util

import android.content.Context
import com.newrelic.agent.android.NewRelic

/**
 * Reports to New Relic: start-up, session attributes, handled errors and messages. Java calls the
 * members both statically and through INSTANCE.
 */
object NewRelicTracker {

    @JvmStatic
    fun start(context: Context) {
        NewRelic.start(context)
    }

    @JvmStatic
    fun setAttribute(name: String, value: String?) {
        NewRelic.setAttribute(name, value)
    }

    @JvmStatic
    fun setNumericAttribute(name: String, value: Int) {
        // The agent's numeric attributes take a double, so an Int such as 3 is sent as 3.0.
        NewRelic.setAttribute(name, value.toDouble())
    }

    @JvmStatic
    fun recordThrowable(throwable: Throwable?) {
        // A null throwable is dropped without calling the agent.
        throwable?.let { NewRelic.recordHandledException(it) }
    }

    @JvmStatic
    fun recordException(exception: Exception) {
        NewRelic.recordHandledException(exception)
    }

    @JvmStatic
    fun recordMessage(message: String) {
        // Messages are recorded as breadcrumbs, not as custom events.
        NewRelic.recordBreadcrumb(message)
    }
}
