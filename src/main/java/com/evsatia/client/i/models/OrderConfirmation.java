/*
 * Carries a list of order ids as Long values, set once through the constructor.
 */
package com.evsatia.client.i.models;

import java.util.List;

public class OrderConfirmation {
    public List<Long> confirmedOrders;

    public OrderConfirmation(List<Long> confirmedOrders) {
        this.confirmedOrders = confirmedOrders;
    }
}
