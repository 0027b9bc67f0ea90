/*
 * Groups the consent categories, purposes and recipients under one id, with a flag saying whether
 * consents are needed.
 */
package com.evsatia.client.consent;

import java.util.List;

public class ConsentGroup {
    public List<ConsentCategory> categories;
    public boolean consentsNeeded;
    public int id;
    public List<ConsentPurpose> purposes;
    public List<ConsentRecipient> recipients;
}
