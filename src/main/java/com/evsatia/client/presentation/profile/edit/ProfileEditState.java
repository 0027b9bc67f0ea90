/*
 * Holds the edit screen's rendered state and builds the Status-tagged TypedValue2 events that the
 * presenter's reduce turns into such a state.
 */
package com.evsatia.client.presentation.profile.edit;

import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.presentation.TypedValue2;

public class ProfileEditState {
    public UserProfile profile;
    public boolean loading;
    public Throwable error;

    /**
     * The TypedValue2 type tag, which reduce casts back to this enum.
     */
    public enum Status {
        LOADING, ERROR, LOADED
    }

    public static TypedValue2 loadingState() {
        return new TypedValue2(Status.LOADING);
    }

    public static TypedValue2 errorState(Throwable error) {
        return new TypedValue2(Status.ERROR, error);
    }

    public static TypedValue2 loadedState(UserProfile profile) {
        return new TypedValue2(Status.LOADED, profile);
    }
}
