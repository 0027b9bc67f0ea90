/*
 * Holds a snapshot of the signed-in state, which SessionManager.publishSession fills in and emits
 * on its stream. Every field is public and set directly, and each publish builds a new instance.
 */
package com.evsatia.client.auth;

import com.evsatia.client.core.model.AccessibilitySettings;
import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.ui.theming.GroupSettings;

public class Session {
    public UserProfile user;
    public boolean authorized;
    public GroupSettings groupSettings;
    public AccessibilitySettings accessibility;
    /**
     * The three onboarding flags mirror preference keys and are false when those keys were never
     * written.
     */
    public boolean onboardingEducationAnswered;
    public boolean onboardingWorkAnswered;
    public boolean onboardingWelcomeShown;

    public boolean hasUser() {
        return user != null;
    }

    @Override
    public String toString() {
        return "Session{" +
                "authorized=" + authorized +
                ", user=" + user +
                ", groupSettings=" + groupSettings +
                ", accessibility=" + accessibility +
                ", onboardingEducationAnswered=" + onboardingEducationAnswered +
                ", onboardingWorkAnswered=" + onboardingWorkAnswered +
                ", onboardingWelcomeShown=" + onboardingWelcomeShown +
                '}';
    }
}
