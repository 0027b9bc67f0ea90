/*
 * Wraps a caller-supplied map of consent id to choice, keeping the same map reference.
 */
package com.evsatia.client.consent.client;

import java.util.Map;

public class ConsentSelection {
    public Map<Integer, Boolean> consents;

    public ConsentSelection(Map<Integer, Boolean> consents){
        this.consents = consents;
    }
}
