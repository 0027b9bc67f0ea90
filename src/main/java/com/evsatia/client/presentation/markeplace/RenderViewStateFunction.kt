package com.evsatia.client.presentation.markeplace

/**
 * Adapts view.render to the Function2 form that subscribeViewState expects.
 */
object RenderViewStateFunction : Function2<TransferScreenView, TransferScreenViewState, Unit> {
    override fun invoke(view: TransferScreenView, viewState: TransferScreenViewState) =
            renderViewState(view, viewState)

    private fun renderViewState(view: TransferScreenView, state: TransferScreenViewState) = view.render(state)
}
