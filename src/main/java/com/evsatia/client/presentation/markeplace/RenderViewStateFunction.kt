/*
 * Passes each emitted TransferScreenState to the view's render method; the presenter hands it to
 * subscribeViewState as the consumer.
 */
package com.evsatia.client.presentation.markeplace

object RenderViewStateFunction : Function2<TransferScreenView, TransferScreenState, Unit> {
    override fun invoke(view: TransferScreenView, viewState: TransferScreenState) =
            renderViewState(view, viewState)

    private fun renderViewState(view: TransferScreenView, state: TransferScreenState) = view.render(state)
}
