/*
 * Chooses, on each call, between two injected sets of the same three services: the unqualified
 * ones and those qualified @Named("ireland"). Every getter reads the "countryApiKey" entry from
 * kvStore afresh and returns the Ireland instance only when it equals "irelandApi". Nothing is
 * cached, so changing the stored value redirects later calls, while a service a caller already
 * holds keeps pointing at its old region.
 */
package com.evsatia.client.support.api

import android.util.Log
import com.evsatia.client.auth.AuthService
import com.evsatia.client.auth.VideoUploadService
import com.evsatia.client.util.KeyValueStore
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Api manager is a class that faciliates getting requests from AuthService, VideoUploadService and
 * EvsaTiaApi.
 */
@Singleton
class ApiManager @Inject constructor(
        private val kvStore: KeyValueStore,
        private val usEvsatiaAPI: ApiService,
        @Named("ireland") private val irelandEvsatiaApi: ApiService,
        private val usAuthService: AuthService,
        @Named("ireland") private val irelandAuthService: AuthService,
        private val usVideoService: VideoUploadService,
        @Named("ireland") private val irelandVideoService: VideoUploadService) {

    fun getEvsatiaApi(): ApiService {
        // The comparison is exact and case-sensitive, so a missing entry or any other value, such
        // as "IrelandApi", takes the else branch and yields the U.S. service.
        return if (kvStore.getString2("countryApiKey") == "irelandApi") {
            Log.i("API_MANAGER", "Ireland Evsatia API Requested")
            irelandEvsatiaApi
        } else {
            Log.i("API_MANAGER", "General/U.S. Evsatia API Requested")
            usEvsatiaAPI
        }
    }

    /**
     * Same key and value as getEvsatiaApi; all three getters must agree, or one session could
     * mix regions.
     */
    fun getAuthService(): AuthService {
        return if (kvStore.getString2("countryApiKey") == "irelandApi") {
            Log.i("API_MANAGER", "Ireland Auth API Requested")
            irelandAuthService
        } else {
            Log.i("API_MANAGER", "General/U.S. Auth API Requested")
            usAuthService
        }
    }

    /**
     * Uses the same key and value test as the two getters above.
     */
    fun getVideoService(): VideoUploadService {
        return if (kvStore.getString2("countryApiKey") == "irelandApi") {
            Log.i("API_MANAGER", "Ireland Video API Requested")
            irelandVideoService
        } else {
            Log.i("API_MANAGER", "General/U.S. Video API Requested")
            usVideoService
        }
    }

    companion object
}
