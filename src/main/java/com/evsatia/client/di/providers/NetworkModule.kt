/*
 * Supplies the network objects to the dependency graph. One DeviceChecksUserConfig instance is
 * shared, so URLs set on it at runtime are seen by both SessionState and VideoQuestionState, and
 * QuestionState is also a singleton. The LogoutApi and SessionApi providers are unscoped, so they
 * build a fresh OkHttpClient and Retrofit each time they are injected. Both clients map JSON with
 * underscore field names and pin the certificates from AppConfig to their own host.
 */
package com.evsatia.client.di.providers

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.evsatia.client.app.AppConfig
import com.evsatia.client.auth.SessionApi
import com.evsatia.client.quiz.QuestionState
import com.evsatia.client.quiz.VideoQuestionState
import com.evsatia.client.quiz.status.LogoutApi
import com.evsatia.client.quiz.status.SessionState
import com.evsatia.client.util.KeyValueStore
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
class NetworkModule {
    @Provides @Singleton
    fun createBandwidthTestRepository(kvStore: KeyValueStore, deviceChecksUserConfig: DeviceChecksUserConfig) =
            SessionState(kvStore, deviceChecksUserConfig)

    @Provides
    fun createBandwidthTestApi(): LogoutApi {
        val okHttpBuilder = OkHttpClient.Builder()
        // A Kotlin property such as fooBar maps to the JSON key foo_bar.
        val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()

        AppConfig.get().pinnedCertificates.let { certs ->
            val certPinnerBuilder = CertificatePinner.Builder()
            // Every listed pin is registered only for this hostname, so it must stay in step with
            // the host of the base URL below.
            certs.forEach { cert -> certPinnerBuilder.add("video-speed-test.example", cert) }
            okHttpBuilder.certificatePinner(certPinnerBuilder.build())
        }

        // A read that stalls for longer than 31 seconds fails the call, and a failed connection is
        // reported rather than retried.
        okHttpBuilder.readTimeout(31, TimeUnit.SECONDS)
        okHttpBuilder.retryOnConnectionFailure(false)

        return Retrofit.Builder()
                .client(okHttpBuilder.build())
                .baseUrl("https://video-speed-test.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(LogoutApi::class.java)
    }

    @Provides @Singleton
    fun createDeviceChecksUserConfig() = DeviceChecksUserConfig()

    @Provides @Singleton
    fun createDeviceChecks() = QuestionState()

    @Provides @Singleton
    fun createDeviceChecksManager(deviceChecksUserConfig: DeviceChecksUserConfig) =
            VideoQuestionState(deviceChecksUserConfig = deviceChecksUserConfig)

    /**
     * This client keeps OkHttp's default timeouts and connection retry, unlike the LogoutApi
     * client.
     */
    @Provides
    fun createAudioDeviceCheckService(): SessionApi {
        val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()

        val okHttpBuilder = OkHttpClient.Builder()

        AppConfig.get().pinnedCertificates.let { certs ->
            val certPinnerBuilder = CertificatePinner.Builder()
            certs.forEach { cert -> certPinnerBuilder.add("audio-device-check.example", cert) }
            okHttpBuilder.certificatePinner(certPinnerBuilder.build())
        }

        // Retrofit requires the base URL to end with a slash, and relative endpoint paths resolve
        // under staging/.
        return Retrofit.Builder()
                .client(okHttpBuilder.build())
                .baseUrl("https://audio-device-check.example/staging/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(SessionApi::class.java)
    }
}
