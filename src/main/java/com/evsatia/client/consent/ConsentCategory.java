/*
 * A data holder for one consent category, with its label, description, fields and sources.
 */
package com.evsatia.client.consent;

public class ConsentCategory {
    public String description;
    public String fields;
    public int id;
    public String label;
    public String sources;
}
