/*
 * Pairs a UserProfile with its profileId, copied into id. The constructor reads user.profileId, so
 * a null profile throws NullPointerException.
 */
package com.evsatia.client.i.models;

import com.evsatia.client.core.model.UserProfile;

public class UserIdentity {
    public int id;
    public UserProfile user;

    public UserIdentity(UserProfile user) {
        this.id = user.profileId;
        this.user = user;
    }
}
