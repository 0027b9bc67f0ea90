/*
 * Both fields are nullable Boolean objects, so a missing value stays null instead of becoming
 * false.
 */
package com.evsatia.client.i.models;

public class InterestFlags {
    public Boolean interest;
    public Boolean interested;
}
