/*
 * Turns each load request from the view into states: IdleState at once, then Err or DataAvailable
 * from the profile fetch. A successful fetch first writes two flags to the key-value store, then
 * its state goes to render.
 */
package com.evsatia.client.presentation

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.evsatia.client.core.OnboardingRepository
import com.evsatia.client.auth.SessionManager
import com.evsatia.client.core.model.FeatureFlags
import com.evsatia.client.util.KeyValueStore
import io.reactivex.Observable
import javax.inject.Inject

class SessionPresenter @Inject constructor(
        private val sessionManager: SessionManager,
        private var kvStore: KeyValueStore,
        profileManager: OnboardingRepository)
    : MviBasePresenter<LceView<Any?, FeatureFlags?>, LceViewState<out FeatureFlags?>>() {

    override fun bindIntents() {
        val load = intent(LceView<Any?, FeatureFlags?>::load)

        // switchMap drops a pending fetch when a new load arrives, so only the latest request's
        // result is rendered.
        val loadState = Observable.merge(load.map{IdleState}, load.switchMap { sessionManager.fetchProfile() }
                .map {
                    if (it.hasError()) {
                        Err(it.error)
                    } else {
                        // Keep the profile's flags in the store for later reads
                        kvStore.putBoolean(FeatureFlags.IS_ADMIN, it.value.isAdmin)
                        kvStore.putBoolean("DevicesChecksTestsEnabled", it.value.showDeviceChecks())
                        DataAvailable(it.value)
                    }
                }).onErrorReturn { Err(it) }

        subscribeViewState(loadState, LceView<Any?, FeatureFlags?>::render)
    }

}
