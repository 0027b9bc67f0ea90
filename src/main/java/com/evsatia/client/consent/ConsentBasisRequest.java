/*
 * A request body that carries a list of consent basis ids.
 */
package com.evsatia.client.consent;

import java.util.List;

public class ConsentBasisRequest {
    public List<Integer> basisConsents;

    public ConsentBasisRequest(List<Integer> basisConsents){
        this.basisConsents = basisConsents;
    }
}
