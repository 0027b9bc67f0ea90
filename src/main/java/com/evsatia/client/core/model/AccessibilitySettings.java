/*
 * Holds a player's game language and three accessibility flags, plus a flag meaning none of them
 * apply, which the second full constructor derives instead of taking.
 */
package com.evsatia.client.core.model;

/**
 * POJO for accessibility settings
 */
public class AccessibilitySettings {

    public String gameLanguage = "";

    public boolean dyslexic = false;
    public boolean colorblind = false;
    public boolean adhd = false;
    public boolean noModifications = false;

    public AccessibilitySettings() {

    }

    /**
     * Arguments come as colorblind then dyslexia, the reverse of the field order.
     */
    public AccessibilitySettings(String language, boolean hasColorblind, boolean hasDyslexia, boolean hasConcentration, boolean noModifications) {
        gameLanguage = language;
        dyslexic = hasDyslexia;
        colorblind = hasColorblind;
        adhd = hasConcentration;
        this.noModifications = noModifications;
    }

    public AccessibilitySettings(String language, boolean hasColorblind, boolean hasDyslexia, boolean hasConcentration, String platform) {
        gameLanguage = language;
        dyslexic = hasDyslexia;
        colorblind = hasColorblind;
        adhd = hasConcentration;
        // True only when all three flags are false; the platform argument is not stored.
        noModifications = !(dyslexic || colorblind || adhd);
    }

}
