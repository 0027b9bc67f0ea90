/*
 * Renders view states from the presenter and supplies the retry stream that triggers fetches.
 */
package com.evsatia.client.presentation.openorders;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface OpenOrderView extends MvpView {

    void render(OpenOrderViewState viewState);

    Observable<Object> retryClicks();
}
