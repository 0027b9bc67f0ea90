/*
 * Career that also carries its list of traits.
 */
package com.evsatia.client.career;

import java.util.List;

public class CareerDetail extends Career{

    public List<Trait> traits;
}
