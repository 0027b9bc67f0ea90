/*
 * Drives the open-orders screen: each retry intent emits a loading state and starts a fetch whose
 * result becomes a success or failure state, and the merged states are rendered by the view.
 */
package com.evsatia.client.presentation.openorders;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.auth.SessionManager;

import io.reactivex.Observable;
import javax.inject.Inject;

public class OpenOrderPresenter extends MviBasePresenter<OpenOrderView, OpenOrderViewState> {

    private SessionManager dataSource;

    @Inject
    public OpenOrderPresenter(SessionManager dataSourceManager) {
        dataSource = dataSourceManager;
    }

    @Override
    protected void bindIntents() {
        Observable<Object> retryIntent = intent(OpenOrderView::retryClicks);
        Observable<OpenOrderViewState> retrySuccessState = retryIntent
                .map(v -> OpenOrderViewState.loading());

        // switchMap drops a fetch still in flight when a new retry arrives, so only the latest
        // result is shown.
        Observable<OpenOrderViewState> restSuccessState = retryIntent.switchMap(v -> dataSource.fetchGroupSettings())
                .map(result -> {
                    if (result.hasError()) {
                        return OpenOrderViewState.failure(result.error);
                    } else {
                        return OpenOrderViewState.success(result.value);
                    }
                });

        Observable<OpenOrderViewState> merged = Observable.merge(retrySuccessState, restSuccessState)
                .onErrorReturn(OpenOrderViewState::failure);

        subscribeViewState(merged, OpenOrderView::render);
    }
}
