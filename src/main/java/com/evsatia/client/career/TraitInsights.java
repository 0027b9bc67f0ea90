/*
 * Plain holder of trait, insight and game strings.
 */
package com.evsatia.client.career;

public class TraitInsights {

    public String trait;
    public String insight;
    public String game;
}
