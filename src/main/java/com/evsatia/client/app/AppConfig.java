/*
 * Holds app-wide settings as public mutable fields behind a static instance: setConfig stores it
 * and get returns it, which is null until setConfig has run.
 */
package com.evsatia.client.app;

import java.util.ArrayList;

public class AppConfig {

    public String aloomaToken;
    /**
     * These defaults remain unless the stored instance overwrites them.
     */
    public int minGamesForTraits = 3;
    public int minGamesForCareers = 12;

    public static AppConfig get() {
        return instance;
    }

    public static void setConfig(AppConfig config) {
        instance = config;
    }

    public String pendoPrefix;
    public String pendoKey;

    public String oauthClientId;
    public String oauthSecret;
    public String serverUrl;
    public String irelandServerUrl;
    public ArrayList<String> pinnedCertificates;

    public String uriContactSupport;
    public String urlPrivacyPolicy;
    public String urlAbout;
    public String urlTermsOfUse;
    public String urlChangePassword;
    public String urlResetPassword;
    public String layerAppId;
    public String segmentWriteKey;

    public boolean skipGameSubmission;

    private static AppConfig instance;

}
