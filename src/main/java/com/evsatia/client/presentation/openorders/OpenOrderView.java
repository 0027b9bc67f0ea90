package com.evsatia.client.presentation.openorders;

import d.e.a.l.b_2;

import io.reactivex.Observable;

public interface OpenOrderView extends b_2 {

    void render(OpenOrderViewState viewState);

    /**
     * The activity emits one event here on subscription to start the first load.
     */
    Observable<Object> retryClicks();
}
