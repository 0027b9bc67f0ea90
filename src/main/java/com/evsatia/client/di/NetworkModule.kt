/*
 * Builds the Dagger singletons for the app's networking: Retrofit services for the main server and
 * the "ireland" server, the shared OAuth state, the app config and the current user. Each Retrofit
 * service gets its own OkHttp client, pinned to the configured certificate pins for the host of
 * its base URL, and a Gson that maps camelCase fields to snake_case JSON. ApiService clients also
 * carry an interceptor that locks the single OAuthData instance and refreshes an expired access
 * token through AuthService, then attaches language, version and bearer headers. AuthService and
 * VideoUploadService clients have no interceptor. Responses with status 412 or the force-update
 * code become local broadcasts.
 */
package com.evsatia.client.di

import android.app.Application
import android.content.Intent
import android.util.Base64
import android.util.Log
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.stream.JsonReader
import com.evsatia.client.app.AppConfig
import com.evsatia.client.app.BaseApplication
import com.evsatia.client.core.CareerRepository
import com.evsatia.client.core.MatchRepository2
import com.evsatia.client.core.PrivacyNoticeRepository
import com.evsatia.client.auth.AuthService
import com.evsatia.client.auth.OAuthData
import com.evsatia.client.auth.OAuthData.Companion.withExpiry
import com.evsatia.client.auth.SessionManager
import com.evsatia.client.auth.VideoUploadService
import com.evsatia.client.core.model.UserProfile
import com.evsatia.client.profile.Discipline
import com.evsatia.client.session.SessionStore
import com.evsatia.client.support.api.ApiService
import com.evsatia.client.support.api.RetrofitToTask
import com.evsatia.client.ui.forceUpdate.ForceUpdateActivity
import com.evsatia.client.ui.theming.ThemeManager
import com.evsatia.client.util.DisciplineAdapter
import com.evsatia.client.util.KeyValueStore
import com.evsatia.client.util.LanguageHelper
import dagger.Module
import dagger.Provides
import okhttp3.CertificatePinner
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton

@Module
class NetworkModule {
    /**
     * The default ApiService for serverUrl. It builds its client inline rather than through
     * createApiService, and it uses TokenAuthInterceptor, whose refresh form also sends the
     * current access token.
     */
    @Provides
    @Singleton
    fun provideApiService(kvStore: KeyValueStore, authService: AuthService, oAuthData: OAuthData): ApiService {
        val baseUrl = AppConfig.get().serverUrl

        // Only the connect timeout is raised to 60 seconds. Read and write timeouts keep OkHttp's
        // defaults.
        val client = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)

        // An interceptor added here runs for every call through this client, so every ApiService
        // request passes the token check.
        client.addInterceptor(TokenAuthInterceptor(oAuthData, kvStore, authService))

        // Takes the text after the first "//" as the pin host pattern. A base URL without "//"
        // yields a one-element array, and index 1 then throws.
        val urlHost = baseUrl.split("//", limit = 2).toTypedArray()[1]
        val certificatePinnerBuilder = CertificatePinner.Builder()
        // Adds one pin entry per configured pin, all for the same host. OkHttp accepts the
        // connection if any one of them matches the server's certificate chain.
        for (pin in AppConfig.get().pinnedCertificates)
            certificatePinnerBuilder.add(urlHost, pin)
        client.certificatePinner(certificatePinnerBuilder.build())
        val okHttpClient = client.build()

        // LOWER_CASE_WITH_UNDERSCORES maps a field such as expiresAt to the JSON key expires_at.
        // serializeNulls writes null fields as JSON null instead of leaving them out. Discipline
        // values go through DisciplineAdapter.
        val gson: Gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(Discipline::class.java, DisciplineAdapter())
            .serializeNulls()
            .create()

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()

        return retrofit.create<ApiService>(ApiService::class.java)
    }

    /**
     * Loads the saved OAuth state from "session:authData", or returns an empty OAuthData when
     * nothing is stored. Being a singleton, this one instance is both the lock and the token
     * source for every ApiService interceptor.
     */
    @Provides
    @Singleton
    fun provideOAuthData(kvStore: KeyValueStore): OAuthData {
        val gson = Gson()
        val authDataJson = kvStore.getString("session:authData") ?: ""
        var oAuthData = OAuthData()
        if (authDataJson.isNotEmpty()) {
            oAuthData = gson.fromJson<OAuthData>(authDataJson, OAuthData::class.java)
            // A stored record with expiresAt 0 gets the load time T. On any request at a time of T
            // or later, the check expiresAt <= now in the interceptor is then true, so the first
            // ApiService call triggers a refresh.
            if (oAuthData.expiresAt == 0L)
                oAuthData.expiresAt = System.currentTimeMillis()
        }
        return oAuthData
    }
    /**
     * AuthService bound under the name "ireland", built like the default one but against
     * irelandServerUrl. provideIrelandApiService injects it for its refresh calls.
     */
    @Provides
    @Singleton
    @Named("ireland")
    fun provideIrelandAuthService(): AuthService {
        val baseUrl = AppConfig.get().irelandServerUrl
        return createAuthService(baseUrl)
    }

    @Provides
    @Singleton
    @Named("ireland")
    fun provideIrelandVideoService(): VideoUploadService {
        val baseUrl = AppConfig.get().irelandServerUrl
        return createVideoService(baseUrl)
    }
    /**
     * The default video client, for serverUrl.
     */
    @Provides
    @Singleton
    fun provideVideoService(): VideoUploadService {
        val baseUrl = AppConfig.get().serverUrl
        return createVideoService(baseUrl)
    }

    /**
     * Unlike the other clients, this one sets no connect timeout and adds no interceptor. Uploads
     * therefore get no bearer or language headers from this module, and no token refresh runs on
     * their behalf.
     */
    private fun createVideoService(baseUrl: String): VideoUploadService {
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()

        val client =  OkHttpClient.Builder()

        // Extracts the host the same way as the ApiService clients, using a regex split with limit
        // 2.
        val urlHost = baseUrl.split("//".toRegex(), 2).toTypedArray()[1]
        val certificatePinnerBuilder = CertificatePinner.Builder()
        for (pin in AppConfig.get().pinnedCertificates)
            certificatePinnerBuilder.add(urlHost, pin)
        client.certificatePinner(certificatePinnerBuilder.build())
        val httpClient = client.build()

        val retrofit = Retrofit.Builder()
            .client(httpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return retrofit.create<VideoUploadService>(VideoUploadService::class.java)
    }

    /**
     * The ireland ApiService shares the single OAuthData with the default ApiService but refreshes
     * through the ireland AuthService.
     */
    @Provides
    @Singleton
    @Named("ireland")
    fun provideIrelandApiService(kvStore: KeyValueStore, @Named("ireland") authService: AuthService, oAuthData: OAuthData): ApiService {
        val baseUrl = AppConfig.get().irelandServerUrl
        return createApiService(kvStore, authService, oAuthData, baseUrl)
    }

    /**
     * Builds the same timeout, pins and Gson as provideApiService, but with AuthInterceptor
     * instead of TokenAuthInterceptor.
     */
    private fun createApiService(
        kvStore: KeyValueStore,
        authService: AuthService,
        oAuthData: OAuthData,
        baseUrl: String
    ): ApiService {
        val client = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)

        client.addInterceptor(AuthInterceptor(oAuthData, kvStore, authService))

        val urlHost = baseUrl.split("//", limit = 2).toTypedArray()[1]
        val certificatePinnerBuilder = CertificatePinner.Builder()
        for (pin in AppConfig.get().pinnedCertificates)
            certificatePinnerBuilder.add(urlHost, pin)
        client.certificatePinner(certificatePinnerBuilder.build())
        val okHttpClient = client.build()

        val gson: Gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(Discipline::class.java, DisciplineAdapter())
            .serializeNulls()
            .create()

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()

        return retrofit.create<ApiService>(ApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideAuthService(): AuthService {
        val baseUrl = AppConfig.get().serverUrl
        return createAuthService(baseUrl)
    }
    /**
     * Builds the client for refresh and revoke calls: pinned, with a 60-second connect timeout and
     * no interceptor, so calls made from inside the interceptors do not enter the token check
     * again. This Gson has no Discipline adapter and omits null fields.
     */
    private fun createAuthService(baseUrl: String): AuthService {
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()

        val client = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)

        val urlHost = baseUrl.split("//".toRegex(), 2).toTypedArray()[1]
        val certificatePinnerBuilder = CertificatePinner.Builder()
        for (pin in AppConfig.get().pinnedCertificates)
            certificatePinnerBuilder.add(urlHost, pin)

        client.certificatePinner(certificatePinnerBuilder.build())
        val httpClient = client.build()

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(httpClient)
            .build()

        return retrofit.create<AuthService>(AuthService::class.java)
    }

    /**
     * Reads config/prod.json from the app assets into AppConfig. An IOException is rethrown
     * unchecked, so the failure surfaces wherever the graph first needs this binding. The
     * providers above read their settings through AppConfig.get() instead.
     */
    @Provides
    @Singleton
    fun provideConfig(context: Application): AppConfig {
        try {
            val configStream = context.assets.open("config/prod.json")
            return Gson().fromJson(JsonReader(InputStreamReader(configStream)), AppConfig::class.java)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Returns the stored profile only when SessionManager reports a login and
     * "session:currentUser" holds JSON; otherwise it returns an empty UserProfile. As a singleton
     * it is resolved once, so a later login or logout does not change the injected value.
     */
    @Provides
    @Singleton
    fun provideCurrentUser(kvStore: KeyValueStore, sessionManager: SessionManager): UserProfile {
        val currentUser = kvStore.getString("session:currentUser")
        return if (sessionManager.isLoggedIn() && currentUser != null) Gson().fromJson(currentUser, UserProfile::class.java) else UserProfile()
    }

    /**
     * This binding is unscoped, so each request for CareerRepository receives whatever instance
     * Dagger supplies for MatchRepository2.
     */
    @Provides
    fun provideCareerRepository(repository: MatchRepository2): CareerRepository = repository

    /**
     * Creates a new SessionStore over the injected KeyValueStore on each injection, since this
     * binding has no scope.
     */
    @Provides
    fun provideSessionStore(kvStore: KeyValueStore): SessionStore = SessionStore(kvStore)

    companion object


    /**
     * The interceptor used by the default ApiService.
     */
    private class TokenAuthInterceptor constructor(
        private val oAuthData: OAuthData,
        private val kvStore: KeyValueStore,
        private val authService: AuthService
    ): Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // Requests whose path contains "/o/token" are passed on untouched, with no refresh
            // check and no added headers.
            if (request.url().encodedPath().contains("/o/token")) {
                return chain.proceed(request)
            } else {

                // Both interceptors lock the same OAuthData singleton, so at most one refresh runs
                // at a time across all ApiService clients. The store is read again under the lock,
                // before the expiry check, so a thread that waited sees what the previous holder
                // saved.
                synchronized(oAuthData) {
                oAuthData.refreshAuthDataFromKvStore(kvStore)

                // An empty or missing stored record means there is no session. An expired state is
                // then left as it is, and the request goes out with whatever token oAuthData still
                // holds.
                val storeData = kvStore.getString("session:authData") ?: ""

                if (oAuthData.expiresAt <= System.currentTimeMillis()) {
                    if (storeData.isNotEmpty()) {
                        // Builds HTTP Basic credentials from clientId:secret, Base64-encoded with
                        // NO_WRAP so that no line break ends up in the header value.
                        val auth = AppConfig.get().oauthClientId + ":" + AppConfig.get().oauthSecret
                        val encodedAuth = Base64.encodeToString(auth.toByteArray(), Base64.NO_WRAP)

                        val body = FormBody.Builder()
                            .add("grant_type", "refresh_token")
                            .add("refresh_token", oAuthData.refreshToken)
                            .add("token", oAuthData.accessToken)
                            .build();

                        val xCall = authService.refreshToken("Basic $encodedAuth", body)
                        // execute() is synchronous, so this thread waits for the refresh while it
                        // still holds the lock. An IOException thrown here propagates out of
                        // intercept as the failure of the original call.
                        val refreshTokenResponse = xCall.execute()
                        if (!refreshTokenResponse.isSuccessful) {
                            // Only a 401 logs the user out. The saved auth data and the whole
                            // store are cleared, the theme is reloaded, and the same refresh form
                            // is passed to the revoke call through RetrofitToTask. Other failures
                            // keep the session.
                            if (refreshTokenResponse.code() == 401) {
                                oAuthData.clearAuthData(kvStore)
                                kvStore.clear()
                                ThemeManager.getInstance().reload()
                                kvStore.remove("taleoData")
                                kvStore.remove("taleoPopupFinish")
                                kvStore.remove("taleoPopupComplete")

                                val auth = AppConfig.get().oauthClientId + ":" + AppConfig.get().oauthSecret
                                val encodedAuth = Base64.encodeToString(auth.toByteArray(), Base64.NO_WRAP)

                                RetrofitToTask.toTask(authService.revokeToken("Basic $encodedAuth", body))

                                Log.i("APP_MODULE", "Logged user out.")
                            }
                            // Any failed refresh is returned as the response to the original
                            // request, which is never sent. The caller sees the refresh's status
                            // code and error body.
                            return refreshTokenResponse.raw().newBuilder()
                                .request(request).body(refreshTokenResponse.errorBody()).build()
                        }
                        // On success, the token response, passed through withExpiry, replaces
                        // "session:authData". oAuthData is then reloaded from the store, so the
                        // header below carries the new access token.
                        kvStore.putString("session:authData",
                            Gson().toJson(refreshTokenResponse.body().withExpiry()))
                        oAuthData.refreshAuthDataFromKvStore(kvStore)
                    }
                }
                }

                // Add accept language header
                val requestBuilder = request.newBuilder()
                requestBuilder.header("Accept-Language", LanguageHelper.currentLanguageCode())
                requestBuilder.header("X-Pym-Android-Version", 151.toString())
                // Re-sets the original method and body. The header() calls above replace any
                // values of the same name that the caller set.
                requestBuilder.method(request.method(), request.body())
                // The bearer header is skipped when no access token is held, for example before
                // login.
                if (oAuthData.accessToken.isNotEmpty()) {
                    requestBuilder.header("Authorization", "Bearer " + oAuthData.accessToken)
                }
                val response = chain.proceed(requestBuilder.build())
                // Status 412 and the force-update code each send a local broadcast. The response
                // is still returned to the caller unchanged.
                if (!response.isSuccessful) {
                    if (response.code() == 412) {
                        val broadcastIntent = Intent(PrivacyNoticeRepository.broadcastAction)
                        BaseApplication.getLocalBroadcastManager().sendBroadcast(broadcastIntent)
                    } else if (response.code() == ForceUpdateActivity.updateStatusCode) {
                        Log.i("APP_MODULE", "Update required.")
                        val broadcastIntent = Intent(ForceUpdateActivity.broadcastAction)
                        BaseApplication.getLocalBroadcastManager().sendBroadcast(broadcastIntent)
                    }
                }
                return response
            }
        }

    }

    /**
     * Follows the same flow as TokenAuthInterceptor and is used by createApiService.
     */
    private class AuthInterceptor constructor(
        private val oAuthData: OAuthData,
        private val kvStore: KeyValueStore,
        private val authService: AuthService
    ) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()

            if (request.url().encodedPath().contains("/o/token")) {
                return chain.proceed(request)
            } else {

                synchronized(oAuthData) {
                oAuthData.refreshAuthDataFromKvStore(kvStore)

                val storeData = kvStore.getString("session:authData") ?: ""

                if (oAuthData.expiresAt <= System.currentTimeMillis()) {
                    if (storeData.isNotEmpty()) {
                        val auth = AppConfig.get().oauthClientId + ":" + AppConfig.get().oauthSecret
                        val encodedAuth = Base64.encodeToString(auth.toByteArray(), Base64.NO_WRAP)

                        // Unlike TokenAuthInterceptor, this form sends only grant_type and
                        // refresh_token. The revoke call below reuses this same body.
                        val body = FormBody.Builder()
                            .add("grant_type", "refresh_token")
                            .add("refresh_token", oAuthData.refreshToken)
                            .build();

                        val xCall = authService.refreshToken("Basic $encodedAuth", body)
                        val refreshTokenResponse = xCall.execute()
                        if (!refreshTokenResponse.isSuccessful) {
                            if (refreshTokenResponse.code() == 401) {
                                oAuthData.clearAuthData(kvStore)
                                kvStore.clear()
                                ThemeManager.getInstance().reload()
                                kvStore.remove("taleoData")
                                kvStore.remove("taleoPopupFinish")
                                kvStore.remove("taleoPopupComplete")

                                val auth = AppConfig.get().oauthClientId + ":" + AppConfig.get().oauthSecret
                                val encodedAuth = Base64.encodeToString(auth.toByteArray(), Base64.NO_WRAP)

                                RetrofitToTask.toTask(authService.revokeToken("Basic $encodedAuth", body))

                                Log.i("APP_MODULE", "Logged user out.")
                            }
                            // A failed refresh again stands in for the original request's
                            // response, so that request is not sent.
                            return refreshTokenResponse.raw().newBuilder()
                                .request(request).body(refreshTokenResponse.errorBody()).build()
                        }
                        kvStore.putString("session:authData",
                            Gson().toJson(refreshTokenResponse.body().withExpiry()))
                        oAuthData.refreshAuthDataFromKvStore(kvStore)
                    }
                }
                }

                // Add accept language header
                val requestBuilder = request.newBuilder()
                requestBuilder.header("Accept-Language", LanguageHelper.currentLanguageCode())
                requestBuilder.header("X-Pym-Android-Version", 151.toString())
                requestBuilder.method(request.method(), request.body())
                if (oAuthData.accessToken.isNotEmpty()) {
                    requestBuilder.header("Authorization", "Bearer " + oAuthData.accessToken)
                }
                val response = chain.proceed(requestBuilder.build())
                // As in the other interceptor, these broadcasts leave the response itself
                // untouched.
                if (!response.isSuccessful) {
                    if (response.code() == 412) {
                        val broadcastIntent = Intent(PrivacyNoticeRepository.broadcastAction)
                        BaseApplication.getLocalBroadcastManager().sendBroadcast(broadcastIntent)
                    } else if (response.code() == ForceUpdateActivity.updateStatusCode) {
                        Log.i("APP_MODULE", "Update required.")
                        val broadcastIntent = Intent(ForceUpdateActivity.broadcastAction)
                        BaseApplication.getLocalBroadcastManager().sendBroadcast(broadcastIntent)
                    }
                }
                return response
            }
        }
    }
}
