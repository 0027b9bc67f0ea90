/*
 * Drives the transfer-link screen with Mosby MVI: two view intents become TransferScreenState
 * values that merge into one stream for the view to render. The load intent validates a link hash
 * through TransferRepository. The agree intent posts the hash and yields a request for
 * authentication, an error dialog or navigation data. The load path writes the transferData field,
 * and the agree path reads the hash and data it stored.
 */
package com.evsatia.client.presentation.markeplace

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.evsatia.client.exceptions.ErrorResponse
import io.reactivex.Observable
import javax.inject.Inject

class TransferPresenter @Inject constructor(private val transferManager: TransferRepository) : MviBasePresenter<TransferScreenView, TransferScreenState>() {
    /**
     * Set on each load emission; the agree path reads it and so expects a load to have come first.
     */
    private lateinit var transferData: MarketPlaceInternalTransferData

    override fun bindIntents() {
        val viewState: Observable<TransferScreenState> = intent(LoadFunction)
                .map { transferData ->
                    this@TransferPresenter.transferData = transferData
                    // The filter below keeps only the loading=true state: when the user has
                    // already clicked transfer, the emission is dropped and no request is made,
                    // though transferData is still stored.
                    if (!transferData.didUserClickOnTransfer) {
                        TransferScreenState(loading = true)
                    } else {
                        TransferScreenState(loading = false)
                    }
                }
                .filter { !transferData.didUserClickOnTransfer }
                .switchMap { loadingState -> transferManager.getTransferLinkData(transferData.hash)
                .map { result ->
                    if (result.hasError()) {
                        // Error messages may hold an ErrorResponse as JSON; if parsing fails,
                        // error is null and the raw message is used instead.
                        val error = try { Gson().fromJson(result.error.message, ErrorResponse::class.java) } catch (e: JsonParseException) { null }
                        // A 400 status marks the link as invalid; any other error shows the parsed
                        // error text, or the raw message if there is none.
                        if (error?.statusCode == 400) {
                            TransferScreenState(invalidLink = true)
                        } else {
                            TransferScreenState(dialogMessage = error?.error ?: result.error.message)
                        }
                    } else {
                        // On success the fetched data replaces the stored record but keeps its
                        // hash and click flag, so a later agree sees the validated data.
                        transferData = MarketPlaceInternalTransferData(
                                data = result.value,
                                hash = transferData.hash,
                                didUserClickOnTransfer = transferData.didUserClickOnTransfer)
                        // startWith emits the loading state ahead of this result, and switchMap
                        // drops a pending request when a new load arrives.
                        TransferScreenState(validatedData = transferData)
                    }
                }
                .startWith(loadingState) }

        // Each agree emission is a hash string, and switchMap drops a pending post when a new one
        // arrives.
        val agreeToTransferState = intent(AgreeToTransferFunction)
                .switchMap { transferManager.postTransferLinkData(it) }
                .map { result ->
                    if (result.value?.isAuthenticated == false) {
                        // isAuthenticated == false is checked before hasError, and it answers with
                        // the stored load data so the view can ask for authentication.
                        TransferScreenState(authData = transferData)
                    } else if (result.hasError()) {
                        val error = try { Gson().fromJson<ErrorResponse>(result.error.message, ErrorResponse::class.java) } catch (e: JsonParseException) { null }
                        TransferScreenState(dialogMessage = error?.error ?: result.error.message)
                    } else {
                        // This record has didUserClickOnTransfer set, and a load emission with
                        // that flag set is filtered out above.
                        TransferScreenState(navigationData = MarketPlaceInternalTransferData(
                                data = result.value,
                                hash = transferData.hash,
                                didUserClickOnTransfer = true))
                    }
                }

        // An error from either branch ends the merged stream with one resourceError state, because
        // onErrorReturn emits that value and then completes.
        val fullViewState = Observable.merge<TransferScreenState>(viewState, agreeToTransferState)
                .onErrorReturn(ErrorToViewStateFunction)
        // Mosby subscribes to the state stream and calls RenderViewStateFunction with the attached
        // view for each state.
        subscribeViewState(fullViewState, RenderViewStateFunction)
    }
}
