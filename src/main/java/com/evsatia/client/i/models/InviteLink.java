/*
 * Request body pairing an invite code with a URL. loginWith sends it with the URL set to null.
 */
package com.evsatia.client.i.models;

public class InviteLink {

    private String invite;
    private String url;

    public InviteLink(String invite, String url) {

        this.invite = invite;
        this.url = url;
    }
}
