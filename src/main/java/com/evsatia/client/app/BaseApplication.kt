/*
 * Application entry point that builds the Dagger component and sets up app-wide services at
 * startup. The component and the app instance are kept in companion lateinit fields, so other code
 * reaches them statically. Reading any of these fields before onCreate has set them throws
 * UninitializedPropertyAccessException.
 */
package com.evsatia.client.app

import android.content.Context
import android.support.multidex.MultiDex
import android.support.v4.content.LocalBroadcastManager
import com.evsatia.client.analytics.Tracker
import com.evsatia.client.di.AppComponent
import com.evsatia.client.di.DaggerAppComponent
import com.evsatia.client.ui.theming.ThemeManager
import com.evsatia.client.util.NewRelicTracker
import com.evsatia.client.util.KeyValueStore
import com.evsatia.client.util.RxUtils
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication
import io.branch.referral.Branch

class BaseApplication : DaggerApplication() {

    /**
     * DaggerApplication calls this from its own onCreate, so component is already set when
     * onCreate below reads component.appConfig.
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
            val builder = DaggerAppComponent.builder()
            builder.application(this)
            component = builder.build()

            return component
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex must be installed here, before any class from a secondary dex file is loaded.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppConfig.setConfig(component.appConfig)
        RxUtils.setDisplayMetrics(getResources().getDisplayMetrics());
        Branch.getAutoInstance(this);
        // ThemeManager and getPreferences share the same key-value store from the component.
        ThemeManager.init(this, component.locationProvider)
        Tracker.initialize(this)
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        NewRelicTracker.start(this)
    }

    /**
     * Returns the store that Analytics.getCurrentUser also reads the session user from.
     */
    fun getPreferences(): KeyValueStore {
        return component.locationProvider
    }

    companion object {

        private lateinit var localBroadcastManager: LocalBroadcastManager
        private lateinit var instance: BaseApplication
        @JvmStatic
        lateinit var component: AppComponent

        fun getLocalBroadcastManager(): LocalBroadcastManager {
            return localBroadcastManager
        }

        @JvmStatic
        fun buildInjector(): AppComponent {
            return component
        }

        @JvmStatic
        fun getInstance(): BaseApplication {
            return instance
        }

    }
}
