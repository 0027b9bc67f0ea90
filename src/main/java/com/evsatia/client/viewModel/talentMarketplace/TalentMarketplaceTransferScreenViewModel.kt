/*
 * Decides where the talent marketplace transfer screen sends the user, based on one login call to
 * the server. The three flags in the answer pick a TransferDestination and a MarketplaceFlow,
 * which are published as SUCCESS in screenState after a LOADING state; a failed call publishes
 * ERROR with its message.
 */
package com.evsatia.client.viewModel.talentMarketplace

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.evsatia.client.auth.SessionManager
import com.evsatia.client.marketplace.TalentMarketplaceTransferResponse
import com.evsatia.client.presentation.markeplace.MarketplaceFlow
import com.evsatia.client.support.api.ApiManager
import com.evsatia.client.util.KeyValueStore
import com.evsatia.client.util.Resource
import com.evsatia.client.util.ResultStatus
import com.evsatia.client.util.RxUtils
import com.evsatia.client.util.Result
import javax.inject.Inject

class TalentMarketplaceTransferScreenViewModel @Inject constructor(
        private val api: ApiManager,
        private val kvStore: KeyValueStore,
        private val sessionManager: SessionManager
): ViewModel() {

    /**
     * The pair carries where to go next and the MarketplaceFlow settings to open it with.
     */
    private val screenState = MutableLiveData<Resource<Pair<TransferDestination, MarketplaceFlow>>>()

    fun getScreenState(): LiveData<Resource<Pair<TransferDestination, MarketplaceFlow>>> {
        return screenState
    }

    fun checkAuthAndRoute(showSplashScreen: MutableLiveData<Boolean>?) {
        screenState.setValue(Resource(ResultStatus.LOADING))

        // A failed request only reports ERROR; it does not log out or write to the store.
        RxUtils.fromRetrofitResult(api.getEvsatiaApi().loginTalentMarketplace())
                .map { result: Result<TalentMarketplaceTransferResponse> ->
                    if (result.hasError()) {
                        screenState.setValue(Resource(ResultStatus.ERROR, message = result.error.message))
                    } else {
                        val response = result.value
                        // Authenticated marketplace users go to FLOW_CONTROLLER with
                        // hasCareerMatches copied into the flow; when there are no matches, the
                        // TalentMarketplaceTransfer key is also stored as false.
                        if (response.isAuthenticated && response.isMarketplaceUser && response.hasCareerMatches) {
                            val marketplaceFlow = (MarketplaceFlow(talentMarketplaceFlow = true, hasCareerMatches = true))
                            screenState.setValue(Resource(ResultStatus.SUCCESS,
                                    Pair(TransferDestination.FLOW_CONTROLLER, marketplaceFlow)))
                        } else if (response.isAuthenticated && response.isMarketplaceUser && !response.hasCareerMatches) {
                            kvStore.putBoolean("TalentMarketplaceTransfer", false)
                            val marketplaceFlow = (MarketplaceFlow(talentMarketplaceFlow = true, hasCareerMatches = false))
                            screenState.setValue(Resource(ResultStatus.SUCCESS,
                                    Pair(TransferDestination.FLOW_CONTROLLER, marketplaceFlow)))
                        } else if (response.isAuthenticated && !response.isMarketplaceUser) {
                            // An authenticated user who is not a marketplace user is signed out
                            // and sent to TALENT_MARKETPLACE_LOGIN; for example, isAuthenticated =
                            // true, isMarketplaceUser = false and hasCareerMatches = true still
                            // lands here.
                            sessionManager.logout()
                            val marketplaceFlow = (MarketplaceFlow(talentMarketplaceFlow = true))
                            screenState.setValue(Resource(ResultStatus.SUCCESS,
                                    Pair(TransferDestination.TALENT_MARKETPLACE_LOGIN, marketplaceFlow)))
                        } else if (!response.isAuthenticated) {
                            // Any unauthenticated answer is also signed out, then sent to
                            // TALENT_MARKETPLACE_REGISTRATION whatever the other two flags are.
                            sessionManager.logout()
                            val marketplaceFlow = (MarketplaceFlow(talentMarketplaceFlow = true))
                            screenState.setValue(Resource(ResultStatus.SUCCESS,
                                    Pair(TransferDestination.TALENT_MARKETPLACE_REGISTRATION, marketplaceFlow)))
                        } else {
                            showSplashScreen?.setValue(false)
                        }
                    }
                }
                .subscribe()
    }
}
