/*
 * Bundles a user's privacy settings, email preferences, profile and email address into one object.
 * save sends it to the API service's updateSettings call and enqueues it, so the callback reports
 * the outcome. Privacy choices are stored as the codes PU, FR and PR. The nested getters and
 * setters convert them to and from PrivacyVisibility.
 */
package com.evsatia.client.core.model;

import android.util.Log;

import com.evsatia.client.support.api.ApiService;
import com.evsatia.client.support.api.RestCallback;

public class UserSettings {

    /**
     * Named profile, but it holds the privacy settings that getPrivacySettings and
     * setPrivacySettings use.
     */
    private PrivacySettings profile;

    private String email;

    private UserProfile user;

    private EmailSettings emailSettings;

    public EmailSettings getEmailSettings() {
        return emailSettings;
    }

    public PrivacySettings getPrivacySettings() {
        return profile;
    }

    public UserProfile getUser() {
        return user;
    }

    public String getEmail() {
        // Falls back to the profile's email when no separate address is set; if both are null this
        // throws, because user is dereferenced.
        return (email == null) ? user.email : email;
    }

    public void setEmailSettings(EmailSettings emailSettings) {
        this.emailSettings = emailSettings;
    }

    public void setPrivacySettings(PrivacySettings settings) {
        this.profile = settings;
    }

    public void setUser(UserProfile user) {
        this.user = user;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns at once, and the callback receives the result later.
     */
    public void save(ApiService apiService, RestCallback<Void> saveCallback) {
        apiService.updateSettings(this).enqueue(saveCallback);
    }

    public enum PrivacyVisibility {

        PUBLIC("PU"),
        FRIENDS("FR"),
        PRIVATE("PR");

        private String enumVal;

        PrivacyVisibility(String enumVal) {
            this.enumVal = enumVal;
        }

        public String getEnumVal() {
            return enumVal;
        }

        public static PrivacyVisibility getVisibility(String val) {
            // Any code other than the three known ones, including an empty string, falls back to
            // PUBLIC with an error log. A null code throws, because a switch on a null string
            // does.
            switch (val) {
                case "PU": return PrivacyVisibility.PUBLIC;
                case "FR": return PrivacyVisibility.FRIENDS;
                case "PR": return PrivacyVisibility.PRIVATE;
                default:
                    Log.e("SETTINGS", "Got an unexpected VISIBILITY option. Setting as PUBLIC");
                    return PrivacyVisibility.PUBLIC;
            }
        }

    }

    public static class EmailSettings {

        public boolean receiveNewsletterEmails;
        public boolean receiveNewMessageEmails;
        public boolean receivePositionMatchEmails;
        public boolean receiveDailyGameReminderEmails;

        private boolean unsubscribed;
        private boolean accountOnly;

    }

    public static class PrivacySettings {
        /**
         * 'indexableToCrawlers': whether or not crawlers can index a user.
         *
         * 'privacy': a user's profile privacy (PU=public, FR=friends, PR=private).
         *
         * 'recruitingPrivacy': a user's recruiting privacy.
         */

        public boolean indexableToCrawlers;
        public String privacy;
        /**
         * Uses the same PU/FR/PR codes as privacy and is read through getRecruitingPrivacy.
         */
        public String recruitingPrivacy;

        // privacy getter methods

        public PrivacyVisibility getProfilePrivacy() {
            return PrivacyVisibility.getVisibility(privacy);
        }

        public PrivacyVisibility getRecruitingPrivacy() {
            return PrivacyVisibility.getVisibility(recruitingPrivacy);
        }

        public boolean isIndexableToCrawlers() {
            return indexableToCrawlers;
        }

        // privacy setter methods


        public void setIndexableToCrawlers(boolean indexableToCrawlers) {
            this.indexableToCrawlers = indexableToCrawlers;
        }

        public void setProfilePrivacy(PrivacyVisibility profilePrivacy) {
            // Stores the two-letter code, so FRIENDS becomes FR; a null argument throws.
            this.privacy = profilePrivacy.getEnumVal();
        }

        public void setRecruitingPrivacy(PrivacyVisibility recruitingPrivacy) {
            this.recruitingPrivacy = recruitingPrivacy.getEnumVal();
        }
    }
}
