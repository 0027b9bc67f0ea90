/*
 * Parses FeatureFlags straight from JSON with Gson. It checks the accessors that read nested
 * objects such as permissions.pages and its settings branch, and the defaults they return when a
 * key or a whole branch is missing.
 */
package com.evsatia.client.core.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

/** The server's config decides which screens the app routes to; a missing key keeps its default. */
public class FeatureFlagsTest {

    private static FeatureFlags parse(String json) {
        return new Gson().fromJson(json, FeatureFlags.class);
    }

    @Test
    public void nestedKeysAreReadAlongTheirPath() {
        FeatureFlags flags = parse("{\"permissions\":{\"pages\":{\"careers\":false,\"applications\":true,"
                + "\"settings\":{\"show_privacy_tab\":false}}},"
                + "\"profile\":{\"email_verification_required\":true},"
                + "\"branding\":{\"welcome_video\":\"http://127.0.0.1/v.mp4\"}}");

        assertFalse(flags.showCareers());
        assertTrue(flags.showMultipleApplications());
        assertFalse(flags.showPrivacyTab());
        assertTrue(flags.isEmailVerificationNeeded());
        assertEquals("http://127.0.0.1/v.mp4", flags.getBrandingItem("welcome_video"));
    }

    @Test
    public void missingKeysAndBranchesKeepTheirDefaults() {
        // permissions is present but empty, so pages and its settings branch are missing entirely.
        // Careers and the privacy tab default to shown, and multiple applications defaults to
        // hidden.
        FeatureFlags flags = parse("{\"permissions\":{}}");

        assertTrue(flags.showCareers());
        assertFalse(flags.showMultipleApplications());
        assertTrue(flags.showPrivacyTab());
        assertTrue(flags.finishedAllGames());
        // The bandwidth check URL has a fixed default when the config gives none.
        assertEquals("https://pym-video-speed-test.s3.amazonaws.com/", flags.bandwidthDeviceCheckUrl());
    }
}
