package com.evsatia.client.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Data representing a candidate.
 */
public class CandidateData implements Serializable {

    private static final String TAG = "CandidateData";

    @SerializedName("id")
    public String id;

    /**
     * Parsing accepts either key; companyName and differentUser below also take an alternate key.
     */
    @SerializedName(value = "candidate", alternate = "userInfo")
    public CandidateProfile candidate;

    /**
     * Denotes the type of connection this candidate has with the company.
     */
    @SerializedName("type")
    public String type;

    @SerializedName("logoImage")
    public String logoImage;

    @SerializedName("backgroundImage")
    public String backgroundImage;

    @SerializedName(value = "company_name", alternate = "companyName")
    public String companyName;

    @SerializedName("links")
    public CandidateLinks links;

    @SerializedName("extraInfo")
    public CandidateExtraInfo extraInfo;

    /**
     * Without SerializedName, Gson maps this by the field name itself; privacyPolicy works the
     * same way.
     */
    public String onboardingUrl;

    @SerializedName("orgSlug")
    public String organizationSlug;

    /**
     * Indicates a previously authenticated user does not match the given invite hash
     */
    @SerializedName(value = "diff_user", alternate = "differentUser")
    public String differentUser;

    /**
     * Indicates whether candidate has been verified to be valid
     */
    @SerializedName("authenticated")
    public boolean authenticated;

    /**
     * Indicates whether an existing user has a new assessment to be attached
     */
    @SerializedName("newAssessmentToAttach")
    public boolean newAssessmentToAttach;

    /**
     * Indicates whether the email verification step is required for this candidate. Defaults to
     * false.
     */
    @SerializedName("emailVerificationRequired")
    public boolean emailVerificationRequired;

    /**
     * An absent key leaves this false, as with the other boolean fields.
     */
    @SerializedName("exists")
    public boolean exists;

    /**
     * Invite hash associated with this profile.
     */
    @SerializedName("inviteHash")
    public String inviteHash;

    public String privacyPolicy;

    public static class CandidateProfile implements Serializable {

        @SerializedName("first_name")
        public String firstName;

        @SerializedName("last_name")
        public String lastName;

        @SerializedName("email")
        public String email;

        /**
         * Referral code used to sign up with this candidate
         */
        @SerializedName("referral_code")
        public String referralCode;

    }

    /**
     * This has no fields, so any content under extraInfo is dropped on parsing.
     */
    public static class CandidateExtraInfo implements Serializable {

    }

    public static class CandidateLinks implements Serializable {

        @SerializedName("self")
        public String self;
    }

    public boolean exists() {
        return exists;
    }

}
