/*
 * Holds OAuth tokens, a lifetime in seconds and an absolute expiry in epoch milliseconds, read
 * from and cleared in the key-value store under "session:authData". A refresh from the store
 * parses the saved JSON with Gson and copies it into this same instance. A clear blanks both the
 * stored entry and the fields.
 */
package com.evsatia.client.auth

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.evsatia.client.util.KeyValueStore

/**
 * OAuth tokens and their expiry, stored as JSON in the key-value store.
 */
@Instrumented
class OAuthData {
    @SerializedName("access_token")
    var accessToken: String = ""

    @SerializedName("refresh_token")
    var refreshToken: String = ""

    @SerializedName("expires_in")
    var expiresIn: Int = 0

    /**
     * Zero means no absolute expiry is known yet.
     */
    @SerializedName("expires_at")
    var expiresAt: Long = 0

    fun clearAuthData(kvStore: KeyValueStore) {
        // An empty string is stored rather than removing the key, so a later refresh parses
        // nothing and also ends with blank fields.
        kvStore.putString(
            "session:authData",
            ""
        )

        this.accessToken = ""
        this.refreshToken = ""
        this.expiresIn = 0
        this.expiresAt = 0
    }

    /**
     * If the key is missing or parses to null, nobody is signed in and the fields are cleared.
     */
    fun refreshAuthDataFromKvStore(kvStore: KeyValueStore) {
        // The elvis branch runs whenever the chain yields null, which covers a missing key and a
        // null parse. A successful parse ends in an if statement, whose value is Unit, so it skips
        // that branch.
        kvStore.getString("session:authData")?.let { json ->
            GsonInstrumentation.fromJson(Gson(), json, OAuthData::class.java)?.let {
                accessToken = it.accessToken
                refreshToken = it.refreshToken
                expiresIn = it.expiresIn
                expiresAt = it.expiresAt
                if (expiresAt == 0L) {
                    // With expiresIn 3600, expiresAt becomes now plus 3,600,000 ms; the 1000L
                    // keeps the product in Long.
                    expiresAt = System.currentTimeMillis() + it.expiresIn * 1000L
                }
            }
        } ?: run { accessToken = ""; refreshToken = ""; expiresIn = 0; expiresAt = 0 }
    }

    companion object {
        const val TAG = "OAUTH_DATA"

        /**
         * Unlike the refresh, this always overwrites expiresAt on a non-null receiver. A null
         * receiver yields a fresh object with blank tokens.
         */
        fun OAuthData?.withExpiry(): OAuthData {
            return if (this != null) {
                expiresAt = System.currentTimeMillis() + expiresIn * 1000L
                this
            } else {
                OAuthData()
            }
        }
    }
}
