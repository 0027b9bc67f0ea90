/*
 * Holds sign-up data for the createUser and acceptInvite endpoints. It has no accessors, so only
 * serialization reads its fields.
 */
package com.evsatia.client.auth;

public class RegistrationRequest {
    private String firstName;
    private String lastName;
    private String email;
    private String password;
    private String inviteHash;
    private String candidateUrl;

    public RegistrationRequest(String firstName,
                               String lastName,
                               String email,
                               String password,
                               String inviteHash,
                               String candidateUrl) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.password = password;
        this.inviteHash = inviteHash;
        this.candidateUrl = candidateUrl;
    }

    /**
     * Leaves inviteHash and candidateUrl null. registerAccount uses this form on its invite
     * branch, where the hash travels in the URL path instead.
     */
    public RegistrationRequest(String firstName,
                               String lastName,
                               String email,
                               String password) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.password = password;
    }
}
