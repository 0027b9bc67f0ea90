package com.evsatia.client.core.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The flag tree is held as nested maps, and its keys are read with dot paths through getValue.
 */
public class FeatureFlags extends HashMap<String, Object> {

    public static String IS_ADMIN = "IS_ADMIN";

    /**
     * Convenience method for traversing to the given properties named by traversal string, using the dot (.) selector.
     * @param traversalStr selector to traverse
     * @param defaultVal default return value in case value isn't found
     * @param <Type> Type of value to return
     * @return Value denoted by the traversal string
     */
    private <Type> Type getValue(String traversalStr, Type defaultVal) {
        // Example: "permissions.pages.faq" walks into permissions, then pages, then reads faq from
        // that map.
        String[] traverseArr = traversalStr.split("\\.");
        Map<String, Object> curMap = this;
        for(int i=0; i<traverseArr.length-1 && curMap != null; i++) {
            // A path segment that holds a value other than a map throws ClassCastException here.
            curMap = (Map<String, Object>) curMap.get(traverseArr[i]);
        }
        if(curMap == null) {
            return defaultVal;
        }
        Object val = curMap.get(traverseArr[traverseArr.length - 1]);
        if(val == null) {
            return defaultVal;
        }

        // Unchecked cast: a value stored with another type fails with ClassCastException at the
        // caller, not here.
        return (Type) val;
    }

    /**
     * API key for making request to audio device check server
     */
    public String audioDeviceCheckApiKey() {
        return getValue("environment.keys.audio_test_api_key", "");
    }

    /**
     * API base URL for making request to audio device check server
     */
    public String audioDeviceCheckUrl() {
        return getValue("environment.keys.audio_test_api_base_url", "");
    }
    /**
     * Base URL for making download request for bandwidth check
     */
    public String bandwidthDeviceCheckUrl() {
        // Unlike the other keys, this one falls back to a fixed bucket URL.
        return getValue("environment.keys.bandwidth_test_bucket_url", "https://pym-video-speed-test.s3.amazonaws.com/");
    }

    public boolean canShare() {
        return getValue("permissions.actions.share", false);
    }


    /**
     * Defaults to true when the flag is absent, as most page permissions do.
     */
    public boolean finishedAllGames() {
        return getValue("games.completed_required_games", true);
    }

    public boolean gameStepCompleted() {
        return getValue("games.has_complete_games_step", true);
    }

    public String getBrandingItem(String key) {
        return getValue("branding." + key, "");
    }

    public boolean showTraits() {
        return getValue("permissions.pages.factors", true);
    }

    public boolean showFactors() {
        return getValue("results.show_factor_traits", false);
    }

    public boolean showCareers() {
        return getValue("permissions.pages.careers", true);
    }

    public boolean showCompanyMatches() {
        return getValue("permissions.pages.matches", true);
    }

    public boolean showProfile() {
        return getValue("permissions.pages.profile", true);
    }

    public boolean showCompanies() {
        return getValue("permissions.pages.companies", true);
    }

    public boolean showSettingToggles() {
        return getValue("permissions.pages.settings.show_email_tab", true);
    }

    public boolean showPrivacyTab() {
        return getValue("permissions.pages.settings.show_privacy_tab", true);
    }

    public boolean showFaq() { return getValue("permissions.pages.faq", true);}

    public boolean showExitScreen() {return getValue("permissions.pages.exit_screens", true);}

    public boolean showMultipleApplications() { return getValue("permissions.pages.applications", false);}

    public boolean showJobs() { return getValue("permissions.pages.jobs", true);}

    public boolean showDeviceChecks() { return getValue("environment.automated_testing_enabled", false);}

    public boolean isAdmin() { return getValue("identity.is_admin",false);}

    /**
     * Returns a boxed Boolean that is never null, since a missing key gives false.
     */
    public Boolean isEmailVerificationNeeded() { return getValue("profile.email_verification_required", false);}

}
