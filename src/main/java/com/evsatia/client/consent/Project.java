package com.evsatia.client.consent;

/**
 * The project a client consent belongs to. Nothing reads its fields; it is only kept and printed
 * with the consent.
 */
public class Project {
}
