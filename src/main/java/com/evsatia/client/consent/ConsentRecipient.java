/*
 * A data holder describing one recipient of shared data and its sharing context.
 */
package com.evsatia.client.consent;

public class ConsentRecipient {
    public String contextForSharing;
    public String description;
    public int id;
    public String label;
}
