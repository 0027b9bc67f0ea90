/*
 * Builds a map from consent ids to granted flags, marking every given id as granted.
 */
package com.evsatia.client.consent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsentMap {
    public Map<Integer, Boolean> consentDict = new HashMap<>();

    /**
     * The list must not be null. An empty list gives an empty map, and duplicate ids collapse into
     * one entry, so [3, 3, 5] yields {3=true, 5=true}.
     */
    public ConsentMap(List<Integer> consentIds){
        for(Integer id: consentIds) {
            consentDict.put(id, true);
        }
    }
}
