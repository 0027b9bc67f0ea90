package com.evsatia.client.presentation.markeplace

import com.google.gson.Gson
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.evsatia.client.exceptions.Error
import io.reactivex.Observable

/**
 * MVI presenter that merges the load and agree-to-transfer intents into one view-state stream
 * rendered by RenderViewStateFunction.
 */
class TransferPresenter(private val transferManager: TransferRepository) : MviBasePresenter<TransferScreenView, TransferScreenViewState>() {
    /**
     * Set by the load intent and replaced after a successful fetch. The agree branch reads it, so
     * load must emit first or the lateinit access throws.
     */
    private lateinit var transferData: TransferData

    override fun bindIntents() {
        val viewState: Observable<TransferScreenViewState> = intent(LoadFunction)
                .map { transferData ->
                    this@TransferPresenter.transferData = transferData
                    // A load after the user has already clicked transfer emits one non-loading
                    // state and is then filtered out, so no fetch is repeated.
                    if (!transferData.didUserClickOnTransfer) {
                        TransferScreenViewState(isLoading = true)
                    } else {
                        TransferScreenViewState(isLoading = false)
                    }
                }
                .filter { !transferData.didUserClickOnTransfer }
                .switchMap { transferManager.getTransferLinkData(transferData.hash) }
                .map { result ->
                    if (result.hasError()) {
                        // The error message is parsed as a JSON Error. Status 400 marks a bad
                        // hash, and other codes show the server's error text.
                        val error = Gson().fromJson(result.error.message, Error::class.java)
                        if (error.statusCode == 400) {
                            TransferScreenViewState(hashError = true)
                        } else {
                            TransferScreenViewState(errorMessage = error.error)
                        }
                    } else {
                        transferData = TransferData(
                                resource = result.value,
                                hash = transferData.hash,
                                didUserClickOnTransfer = transferData.didUserClickOnTransfer)
                        TransferScreenViewState(transferData = transferData)
                    }
                }

        val agreeToTransferState = intent(AgreeToTransferFunction)
                .switchMap { transferManager.postTransferLinkData(it) }
                .map { result ->
                    if (transferData.resource?.isAuthenticated == false) {
                        TransferScreenViewState(changeTransferDataState = transferData)
                    } else if (result.hasError()) {
                        val error = Gson().fromJson<Error>(result.error.message, Error::class.java)
                        TransferScreenViewState(errorMessage = error.error)
                    } else {
                        TransferScreenViewState(agreedTransferData = TransferData(
                                resource = result.value,
                                hash = transferData.hash,
                                didUserClickOnTransfer = true))
                    }
                }

        // Any stream error is replaced by one serverError state, after which the stream completes.
        val fullViewState = Observable.merge<TransferScreenViewState>(viewState, agreeToTransferState)
                .onErrorReturn(ErrorToViewStateFunction)
        subscribeViewState(fullViewState, RenderViewStateFunction)
    }
}
