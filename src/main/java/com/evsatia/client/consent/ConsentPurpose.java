/*
 * A data holder for one consent purpose, with its grant state and legal bases.
 */
package com.evsatia.client.consent;

public class ConsentPurpose {
    public boolean consentGranted;
    public String description;
    public int id;
    public String label;
    public LegalBases legalBases;
}
