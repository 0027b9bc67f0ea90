/*
 * Holds a user's identity, school and company details, avatar link, completeness ratio,
 * accessibility settings and group settings, and formats them for display.
 */
package com.evsatia.client.core.model;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.evsatia.client.ui.theming.GroupSettings;

import java.io.Serializable;
import java.text.NumberFormat;

public class UserProfile implements Serializable {

    public int id;

    public int profileId;

    public String firstName;

    public String lastName;

    public int gradYear;

    public String company;

    public String school;

    @SerializedName("avatarURL")
    public String avatarUrl;

    /**
     * Treated as a fraction because the percent formatter multiplies by 100, so 0.75 shows as 75%.
     */
    public float profileCompleteness;

    @SerializedName("accessibility_settings")
    public AccessibilitySettings accessibility;

    public String email;

    /**
     * Group specific settings for this profile.
     */
    public GroupSettings groupSettings;

    /**
     * Copies only id, email, names, graduation year, company and school. Avatar, completeness,
     * accessibility and group settings stay at their defaults in the copy.
     */
    public UserProfile copy() {
        UserProfile userProfile = new UserProfile();
        userProfile.id = this.id;
        userProfile.email = this.email;
        userProfile.profileId = this.profileId;
        userProfile.firstName = this.firstName;
        userProfile.lastName = this.lastName;
        userProfile.gradYear = this.gradYear;
        userProfile.company = this.company;
        userProfile.school = this.school;

        return userProfile;
    }

    @Override
    public String toString() {
        return firstName + " " + lastName;
    }

    public Uri getAvatarUrl() {
        // Returns null instead of parsing when no avatar URL is set.
        return avatarUrl == null ? null : Uri.parse(avatarUrl);
    }

    public String getName() {return firstName + " " + lastName;}

    public String getProfileCompleteness() {
        NumberFormat percentFormatter = NumberFormat.getPercentInstance();
        percentFormatter.setParseIntegerOnly(true);
        return percentFormatter.format(profileCompleteness);
    }

}
