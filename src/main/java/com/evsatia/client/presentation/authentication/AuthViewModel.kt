/*
 * Supplies the authentication screen's state. It watches the session stream, turns button clicks
 * into navigation events, and maps the launching intent's extras to a fragment request or a
 * marketplace transfer. On an authorized session it may refresh candidate data, then posts a
 * SUCCESS result and disposes its subscription. All output goes through LiveData that AuthActivity
 * observes, set with postValue so it can come from any thread. setTalentMarketplaceViewModel must
 * be called before handleIntent for transfer intents to be routed.
 */
package com.evsatia.client.presentation.authentication

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.evsatia.client.session.SessionStore
import com.evsatia.client.auth.Session
import com.evsatia.client.auth.SessionManager
import com.evsatia.client.core.model.CandidateData
import com.evsatia.client.support.api.ApiManager
import com.evsatia.client.util.KeyValueStore
import com.evsatia.client.util.Resource
import com.evsatia.client.util.ResultStatus
import com.evsatia.client.util.RxUtils
import com.evsatia.client.viewModel.talentMarketplace.TalentMarketplaceTransferScreenViewModel
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class AuthViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    kvStore: KeyValueStore,
    private val navigationManager: SessionStore,
    private val api: ApiManager
) : ViewModel() {

    // region FIELDS
    private var talentMarketplaceViewModel: TalentMarketplaceTransferScreenViewModel? = null

    private var sessionResult = MutableLiveData<Resource<Session>>()
    private var navigationEvents = MutableLiveData<AuthAction>()
    private var fragmentRequests = MutableLiveData<Pair<String, Bundle?>>()

    /**
     * AuthActivity does not observe this; it is handed to the transfer view model's
     * checkAuthAndRoute.
     */
    private var transferPending = MutableLiveData<Boolean>()

    // endregion

    init {
        // Declared before assignment so that the lambda below can refer to its own subscription
        // once subscribe has returned.
        var disposable: Disposable? = null
        disposable = sessionManager.sessionStream()
                .map {
                    // Unauthorized sessions are ignored. The map yields Unit either way, and
                    // subscribe has no handlers.
                    if (it.authorized) {
                        Log.d("LOGGING", "navigation " + navigationManager.session.shouldReloadCandidate())
                        // The == true check treats null the same as false.
                        if (navigationManager.session.shouldReloadCandidate() == true) {
                            loadCandidateData()
                        }
                        sessionResult.postValue(Resource(ResultStatus.SUCCESS))
                        // Once disposed, no further session emissions reach this map.
                        if (disposable != null && disposable!!.isDisposed.not()) {
                            disposable!!.dispose()
                        }
                    }

                }.subscribe()
    }

    // region FUNCTIONS
    private fun loadCandidateData() {
        // Fetches the verify-email result. When it has no error, its logo and uuid are copied into
        // the stored session; an error leaves the session unchanged.
        RxUtils.fromRetrofitResult(api.getEvsatiaApi().getVerifyEmail())
                .map {
                    if (it.hasError().not()) {
                        navigationManager.session.logo = it.value.logo
                        navigationManager.session.uuid = it.value.uuid
                    }
                }.subscribe()
    }


    fun getSessionResult(): LiveData<Resource<Session>> = sessionResult
    fun getFragmentRequests(): LiveData<Pair<String, Bundle?>> = fragmentRequests
    /**
     * Each click posts one AuthAction, which observeAuthActions in the activity consumes.
     */
    fun onLoginClicked() = navigationEvents.postValue(AuthAction.LOGIN_BUTTON_CLICKED)
    fun onRegisterClicked() = navigationEvents.postValue(AuthAction.REGISTRATION_BUTTON_CLICKED)
    fun onTosClicked() = navigationEvents.postValue(AuthAction.TOS_CLICKED)

    fun setTalentMarketplaceViewModel(t: TalentMarketplaceTransferScreenViewModel?) {
        talentMarketplaceViewModel = t
    }

    fun getNavigationEvents(): LiveData<AuthAction> = navigationEvents

    /**
     * Returns the mutable object itself, so callers can post to it.
     */
    fun getTransferPending(): MutableLiveData<Boolean> = transferPending

    fun handleIntent(intent: Intent?) {
        if (intent != null) {
            // The value is reset to false first and then posted true when a transfer extra exists.
            // postValue keeps only the latest pending value, so observers see true.
            transferPending.postValue(false)
            // Extras are checked in a fixed order, and only the first match acts:
            // TalentMarketplaceTransfer, transfer_data, taleoData, then onboardingUrl. An intent
            // with none of them posts nothing.
            if (intent.hasExtra("TalentMarketplaceTransfer")) {
                transferPending.postValue(true)
                // Without a transfer view model, the transfer is only marked pending.
                if (talentMarketplaceViewModel != null) {
                    talentMarketplaceViewModel?.checkAuthAndRoute(transferPending)
                }
            } else if (intent.hasExtra("transfer_data")) {
                fragmentRequests.postValue(Pair("LoginFragment", intent.extras))
            } else if (intent.hasExtra("taleoData")) {
                // The exists flag picks the screen: an existing candidate goes to login, otherwise
                // to registration. All extras are passed as the fragment's arguments.
                val taleoData = intent.extras?.getSerializable("taleoData") as CandidateData
                if (taleoData.exists) {
                    fragmentRequests.postValue(Pair("LoginFragment", intent.extras))
                } else {
                    fragmentRequests.postValue(Pair("RegistrationFragment", intent.extras))
                }
            } else if (intent.hasExtra("onboardingUrl")) {
                fragmentRequests.postValue(Pair("RegistrationFragment", intent.extras))
            }
        }
    }
    // endregion
}
