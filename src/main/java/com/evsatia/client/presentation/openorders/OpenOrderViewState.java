/*
 * Holds one screen state; each factory sets exactly one of loading, error or orders, and a fresh
 * instance with none set renders nothing.
 */
package com.evsatia.client.presentation.openorders;

import com.evsatia.client.order.OpenOrders;

public class OpenOrderViewState {

    public OpenOrders orders;
    public Throwable error;
    public boolean loading;

    public static OpenOrderViewState loading() {
        OpenOrderViewState viewState = new OpenOrderViewState();
        viewState.loading = true;
        return viewState;
    }

    public static OpenOrderViewState success(OpenOrders orders) {
        OpenOrderViewState viewState = new OpenOrderViewState();
        viewState.orders = orders;
        return viewState;
    }

    /**
     * Also serves as the presenter's onErrorReturn handler for stream errors.
     */
    public static OpenOrderViewState failure(Throwable error) {
        OpenOrderViewState viewState = new OpenOrderViewState();
        viewState.error = error;
        return viewState;
    }
}
