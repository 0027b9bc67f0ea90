/*
 * Turns each load intent from the view into view states for rendering. Each intent first yields a
 * loading state, then one state per repository emission, carrying either that emission's error or
 * its factor list. Any error that escapes the merged stream becomes a state with every field null,
 * and the stream then completes.
 */
package com.evsatia.client.presentation.results.factors

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter

import io.reactivex.Observable
import javax.inject.Inject

class FactorsPresenter @Inject constructor(val factorsManager: FactorsRepository) : MviBasePresenter<FactorsView, FactorsViewState>() {

    override fun bindIntents() {
        val initialAction = intent(MviBasePresenter.ViewIntentBinder<FactorsView, Any?>(FactorsView::load))

        val partialStates = Observable.merge<FactorsViewState>(
                // Show loading as the first state
                initialAction.map {
                    FactorsViewState(
                            loading = true
                    )
                },
                // Fetch current results and show success or error state
                initialAction
                        .switchMap {
                            factorsManager.observeFactors()
                        }
                        .map {
                            // hasError is checked first, so an emission that has an error never
                            // shows its value.
                            if (it.hasError()) {
                                FactorsViewState(error = it.error)
                            } else {
                                FactorsViewState(factors = it.value)
                            }
                        }
        ).onErrorReturn {
            // Show the generic error state to an uncaught error.
            FactorsViewState()
        }

        // The merged states are handed to the base presenter, which passes each one to the view's
        // render method.
        subscribeViewState(partialStates, MviBasePresenter.ViewStateConsumer<FactorsView, FactorsViewState>(FactorsView::render))
    }
}
