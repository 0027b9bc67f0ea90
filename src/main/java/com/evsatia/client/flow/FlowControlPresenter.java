/*
 * Decides which screen to show when the app opens, starting from an optional deep link and then
 * using login state, consent checks, feature flags, interrupt flags and stored preferences.
 * handleDeepLink reads the link, stores the country API choice and fetches invite or order data
 * through bolts Tasks, then hands off to routeFlow. routeFlow either handles a fetched candidate
 * (policy page, account match) or, for a logged-in user with no candidate, runs an RxJava chain of
 * consent fetches followed by one combined read of five user-state sources. Every outcome ends in
 * exactly one FlowControlView call. The shared KeyValueStore and SessionStore carry state between
 * calls and across launches.
 */
package com.evsatia.client.flow;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.evsatia.client.core.OnboardingRepository;
import com.evsatia.client.core.PrivacyNoticeRepository;
import com.evsatia.client.game.GameManager;
import com.evsatia.client.core.model.CandidateData;
import com.evsatia.client.core.model.FeatureFlags;
import com.evsatia.client.core.model.InterruptFlags;
import com.evsatia.client.consent.ConsentGroup;
import com.evsatia.client.order.OpenOrders;
import com.evsatia.client.profile.Profile;
import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.session.SessionInfo;
import com.evsatia.client.session.SessionStore;
import com.evsatia.client.presentation.markeplace.MarketplaceFlow;
import com.evsatia.client.presentation.markeplace.MarketplaceTransferData;
import com.evsatia.client.presentation.markeplace.MarketPlaceInternalTransferData;
import com.evsatia.client.support.api.ApiManager;
import com.evsatia.client.support.api.RetrofitToTask;
import com.evsatia.client.util.KeyValueStore;
import com.evsatia.client.util.NewRelicTracker;
import com.evsatia.client.util.RxUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import logging.core.Logger;
import javax.inject.Inject;

/**
 * Chooses one screen for the user from the deep link, login state, consent checks and interrupt
 * flags, and shows it through the view returned by getView().
 */
public class FlowControlPresenter extends MvpBasePresenter<FlowControlView> {

    private ApiManager api;
    private KeyValueStore preferences;
    private SessionManager userSession;
    private GameManager gameState;
    private PrivacyNoticeRepository consentFlow;
    private OnboardingRepository orderStatus;
    /**
     * SessionStore holding the current SessionInfo; the gs. invite branch and the
     * email-verification check in routeFlow both replace it with a new SessionInfo.
     */
    private SessionStore eventBus;

    /**
     * Injected constructor that only stores its collaborators; it makes no calls, so no network or
     * storage work happens until handleDeepLink or loadUserState runs.
     */
    @Inject
    public FlowControlPresenter(ApiManager apiManager, KeyValueStore preferences, SessionManager userSession,
                                GameManager gameState, PrivacyNoticeRepository consentFlow,
                                OnboardingRepository orderStatus, SessionStore eventBus) {
        this.api = apiManager;
        this.preferences = preferences;
        this.userSession = userSession;
        this.gameState = gameState;
        this.consentFlow = consentFlow;
        this.orderStatus = orderStatus;
        this.eventBus = eventBus;
    }

    /**
     * Entry point for routing. With no link it falls straight to routeFlow, passing playedWaId as
     * the invite hash. With a link it resolves the last path segment either locally or through
     * fetchInvite or fetchOrder. Some branches call back into this method or into routeFlow after
     * an asynchronous result.
     */
    public void handleDeepLink(boolean gamesCompleted, Uri deepLink, String playedWaId, String email, String firstName, boolean readyToPlay, MarketplaceFlow launchStartMode) {
        if (deepLink != null) {
            // A user who is already signed in is logged out for every link except one whose path
            // contains a talent-marketplace segment, so the link's own credentials or invite
            // decide the session.
            if (userSession.hasCurrentUser() && !deepLink.getPathSegments().contains("talent-marketplace")) {
                userSession.logout();
            }

            // Matches the substring anywhere in the full link text, including host, path and
            // query, and rewrites the stored country key each time a link arrives.
            if (deepLink.toString().contains("ie.")) {
                preferences.putString("countryApiKey", "irelandApi");
                NewRelicTracker.setAttribute("apiCountry", "irelandApi");
            } else {
                preferences.putString("countryApiKey", "generalCountryApi");
                NewRelicTracker.setAttribute("apiCountry", "generalCountryApi");
            }
        }

        // Checked after the logout and country write, so those side effects still happen before
        // the ready-to-play screen returns early.
        if (readyToPlay) {
            getView().showReadyToPlay();
            return;
        }
        if (deepLink == null) {
            // A default is written only when no key is stored yet, so the country chosen by an
            // earlier link is kept on plain launches.
            if (preferences.getString("countryApiKey") == null) {
                preferences.putString("countryApiKey", "generalCountryApi");
                NewRelicTracker.setAttribute("apiCountry", "generalCountryApi");
            }

            routeFlow(gamesCompleted, null, playedWaId, email, firstName, launchStartMode);
            return;
        }

        List<String> segments = deepLink.getPathSegments();

        // For path /invite/sc.123 the segments are [invite, sc.123] and inviteHash is sc.123.
        String inviteHash = deepLink.getLastPathSegment();
        NewRelicTracker.setAttribute("inviteHash", inviteHash);
        // The tracker attribute and the log line get the link with any user_token removed.
        String loggableLink = withoutUserToken(deepLink);
        NewRelicTracker.setAttribute("inviteLink", loggableLink);

        Logger.log(loggableLink);

        // A link is routed only if one of these four segments is present; otherwise nothing
        // further is shown.
        if (segments.contains("c") || segments.contains("client") || segments.contains("invite") || segments.contains("transfer")) {
            // Six prefixes mark invite hashes that are resolved through fetchInvite; any other
            // last segment goes to the local or fetchOrder branches below.
            if (inviteHash.startsWith("sc.") || inviteHash.startsWith("gc.") || inviteHash.startsWith("ss.") || inviteHash.startsWith("gs.") || inviteHash.startsWith("gi.") || inviteHash.startsWith("si.")) {
                // The link's query parameters are forwarded unchanged to the invite request.
                Map<String, String> queryParams = RxUtils.parseQueryMap(deepLink.toString());

                // The continuation runs on bolts' UI thread executor, so the view calls inside it
                // happen on the main thread.
                RetrofitToTask.toTask(api.getAuthService().fetchInvite(inviteHash, queryParams)).continueWith(response -> {
                    if (response.isFaulted()) {
                        getView().showLoadError(response.getError());
                    } else {
                        CandidateData candidate = response.getResult();
                        candidate.onboardingUrl = deepLink.toString();
                        // Makes the candidate carry the hash taken from the link, which later
                        // routing and sendOnboardingAnswers rely on.
                        if (candidate.inviteHash != inviteHash) {
                            candidate.inviteHash = inviteHash;
                        }

                        String userToken = deepLink.getQueryParameter("user_token");
                        // The token is used only when nobody is logged in; a logged-in user skips
                        // to the prefix checks instead.
                        if (userToken != null && !userSession.isLoggedIn()) {
                            // authenticated deep link case
                            userSession.loginWithToken(userToken).subscribe(authResponse -> {
                                // On a successful token login, candidate is passed as null so
                                // routeFlow takes the logged-in branch with consent checks and
                                // state reads.
                                if (!authResponse.hasError()) {
                                    routeFlow(gamesCompleted, null, candidate.inviteHash, candidate.candidate.firstName, candidate.companyName, launchStartMode);
                                } else {
                                    // compute target url with user token stripped
                                    Uri.Builder targetUri = deepLink.buildUpon().clearQuery();
                                    // Rebuilds the query from each remaining key's first value,
                                    // using getQueryParameter.
                                    for (String key : deepLink.getQueryParameterNames()) {
                                        if (!key.equals("user_token")) {
                                            targetUri.appendQueryParameter(key, deepLink.getQueryParameter(key));
                                        }
                                    }
                                    // reload the link without the user token
                                    handleDeepLink(gamesCompleted, targetUri.build(), playedWaId, email, firstName, readyToPlay, launchStartMode);
                                }
                            });
                        } else if (inviteHash.startsWith("gc.") || inviteHash.startsWith("gs.")) {

                            // gc. and gs. invites always start from a logged-out state and open
                            // the game session directly, without routeFlow.
                            Boolean needMatchedPyTokenEmail = false;
                            if (userSession.isLoggedIn()) {
                                userSession.logout();
                            }

                            // Only gs. invites record the candidate's email-verification
                            // requirement in the session store and set the final showGameSession
                            // argument to true.
                            if (inviteHash.startsWith("gs.")) {
                                needMatchedPyTokenEmail = true;
                                Log.d("LOGGING", "Candidate data "+ candidate.emailVerificationRequired);
                                eventBus.setSession(new SessionInfo(candidate.emailVerificationRequired, null, null));
                            }
                            getView().showGameSession(candidate, null, null, null, null, null, null, needMatchedPyTokenEmail);
                        } else {
                            // The other four prefixes continue through routeFlow with the fetched
                            // candidate.
                            routeFlow(gamesCompleted, candidate, candidate.inviteHash, candidate.candidate.firstName, candidate.companyName, launchStartMode);
                        }
                    }

                    return null;
                }, bolts.Task.UI_THREAD_EXECUTOR);
            } else {
                if (segments.contains("talent-marketplace")) {
                    getView().showTalentMarketplace();
                } else if (segments.contains("transfer")) {
                    getView().showMarketplaceTransfer(new MarketPlaceInternalTransferData(new MarketplaceTransferData(), inviteHash, false));
                } else {
                    // Short hashes in a c link or in a path longer than two segments are handled
                    // without a request. For /client/acme/p/h1 the segments number four and h1 has
                    // 2 characters, so the game session gets segments.get(2) = p. For
                    // /c/abc/xyz123 it gets segments.get(1) = abc.
                    boolean isTaleoCandidate = inviteHash.length() < 12 && (segments.contains("c") || segments.size() > 2);
                    if (isTaleoCandidate) {
                        if (segments.contains("c")) {
                            getView().showGameSession(null, segments.get(1), deepLink.toString(), inviteHash, email, firstName, null, false);
                        } else {
                            getView().showGameSession(null, segments.get(2), deepLink.toString(), inviteHash, email, firstName, null, false);
                        }
                    } else {
                        // Longer hashes, or links without c and with at most two segments, are
                        // resolved with fetchOrder and then routed with the returned candidate.
                        RetrofitToTask.toTask(api.getAuthService().fetchOrder(inviteHash)).continueWith(response -> {
                            if (response.isFaulted()) {
                                getView().showLoadError(response.getError());
                            } else {
                                CandidateData candidate = response.getResult();
                                candidate.onboardingUrl = deepLink.toString();

                                routeFlow(gamesCompleted, candidate, inviteHash, candidate.candidate.firstName, candidate.companyName, launchStartMode);
                            }

                            return null;
                        });
                    }
                }
            }
        }
    }

    /**
     * Updates the replay-games setting and, on success, reruns routing as a plain launch. The
     * gamesCompleted argument only feeds the update: the rerun passes false and a null link, so it
     * reaches routeFlow with no candidate.
     */
    public void loadUserState(boolean gamesCompleted) {
        userSession.updateReplayGames(gamesCompleted).continueWith(response -> {
            if (response.isFaulted()) {
                getView().showError(response.getError());
            } else {
                handleDeepLink(false, null, null, null, null, false, null);
            }

            return null;
        });
    }

    /**
     * Two modes. With a candidate it handles policy viewing, attaching assessments and email
     * matching. With none it shows the game session to logged-out users, or runs the consent and
     * state checks for logged-in users.
     */
    private void routeFlow(boolean gamesCompleted, CandidateData candidate, String inviteHash, String playerEmail, String companyName, MarketplaceFlow flow) {

        // The marketplace resource id and type come from the flow when one is given; the
        // marketplace branches fall back to values saved in preferences.
        String resourceId = flow != null ? flow.getResourceId() : null;
        String resourceType = flow != null ? flow.getResourceType() : null;

        // Stays false for the whole method and is passed as the last showGameSession argument.
        Boolean needVerifyEmail = false;


        if (candidate == null) {
            if (!userSession.isLoggedIn()) {
                getView().showGameSession(null, null, null, inviteHash, playerEmail, companyName, null, needVerifyEmail);
                return;
            }

            // Consent gating. Each map step either shows an error or the welcome screen and emits
            // false, or emits true. filter drops false, so the next fetch runs only if every
            // earlier step passed, and at most one screen is shown by this stage.
            consentFlow.fetchNotice()
                .map(notice -> {
                    if (notice.hasError()) {
                        getView().showError(notice.error);
                        return false;
                    } else if (((ConsentGroup) notice.value).consentsNeeded) {
                        getView().showWelcomeScreen();
                        return false;
                    } else {
                        return true;
                    }
                })
                .filter(x -> x)
                .flatMap(x -> consentFlow.fetchQuestions())
                .map(questions -> {
                    if (questions.hasError()) {
                        getView().showError(questions.error);
                        return false;
                    } else if (questions.value != null && ((List) questions.value).size() > 0) {
                        getView().showWelcomeScreen();
                        return false;
                    } else {
                        return true;
                    }
                })
                .filter(x -> x)
                .flatMap(x -> consentFlow.fetchCategories())
                .map(categories -> {
                    if (categories.hasError()) {
                        getView().showError(categories.error);
                        return false;
                    } else if (categories.value != null && ((List) categories.value).size() > 0) {
                        getView().showWelcomeScreen();
                        return false;
                    } else {
                        return true;
                    }
                })
                .filter(x -> x)
                .flatMap(x ->
                        Observable.combineLatest(
                                userSession.sessionStream().take(1),
                                userSession.fetchProfile().take(1),
                                userSession.fetchGroups().take(1),
                                userSession.fetchGroupSettings().take(1),
                                orderStatus.getOnboardingStatus().take(1),
                                (session, configuration, userState, openOrders, profile) -> {

                                    // Each of the five sources is limited to one item, so the
                                    // combiner runs once. Its arguments arrive in source order:
                                    // session from sessionStream, configuration from fetchProfile,
                                    // userState from fetchGroups, openOrders from
                                    // fetchGroupSettings, profile from getOnboardingStatus.
                                    // Because && binds tighter than ||, this is true when the flow
                                    // supplies both id and type, or when preferences hold both.
                                    Boolean isMarketPlaceClient = resourceId != null && resourceType != null || preferences.getString("MarketplaceResourceId") != null && preferences.getString("MarketplaceResourceType") != null;

                                    //if they have incomplete assessment on three core questions
                                    Boolean needFullAssessmentOnboardingFlow = profile != null && profile.value != null && ((FeatureFlags) configuration.value).showCompanyMatches() && (!((Profile) profile.value).experienceCompleted() || !((Profile) profile.value).generalInfoCompleted() || !((Profile) profile.value).skillsCompleted());

                                    Boolean showEmailVerification = false;
                                    // When the session reports logged in, or the flag asks for
                                    // verification, the session is rewritten with the first
                                    // argument true and the existing token kept. The email
                                    // notification then wins over every later branch except a
                                    // userState error.
                                    if (eventBus.getSession().getLoggedIn() || ((FeatureFlags) configuration.value).isEmailVerificationNeeded()) {
                                        eventBus.setSession(new SessionInfo(true, null, eventBus.getSession().getToken()));
                                        showEmailVerification = true;
                                    }

                                    // The checks run in priority order and the first match shows
                                    // one screen. Each branch returns a label that the subscriber
                                    // only writes to the debug log.
                                    if (userState.hasError()) {
                                        getView().showError(userState.error);
                                        return "USER STATE ERROR " + userState.error;
                                    } else if (showEmailVerification) {
                                        getView().showEmailNotification();
                                        return "Show Email Notification";
                                    }
                                    else if (((InterruptFlags) userState.value).showAttachOrdersView()) {
                                        getView().showAttachOrders();
                                        return "SHOW ATTACH ORDERS";
                                    } else if (((InterruptFlags) userState.value).showContactSupportPrompt()) {
                                        getView().showContactSupport();
                                        return "SHOW CONTACT SUPPORT";
                                    } else if (((InterruptFlags) userState.value).showWelcomeScreen()) {
                                        getView().showWelcomeScreen();
                                        return "SHOW WELCOME SCREEN";
                                    } else if (session.accessibility == null) {
                                        getView().showWelcomeScreen();
                                        return "SHOW ACCESSIBILITY GAMES SETTING";

                                    } else if (isMarketPlaceClient && needFullAssessmentOnboardingFlow) {

                                        String rid = resourceId != null ? resourceId : preferences.getString("MarketplaceResourceId");
                                        String rtype = resourceType != null ? resourceType : preferences.getString("MarketplaceResourceType");

                                        getView().showMarketplaceOnboarding(rtype, rid);

                                        return "Show onboarding";
                                    } else if (isMarketPlaceClient) {

                                        String rid = resourceId != null ? resourceId : preferences.getString("MarketplaceResourceId");
                                        String rtype = resourceType != null ? resourceType : preferences.getString("MarketplaceResourceType");
                                        getView().showClientSpecificView(rtype, rid);

                                        return "showClientSpecificOne";

                                    } else if (configuration.hasError()) {
                                        getView().showError(configuration.error);
                                        return "CONFIGURATION ERROR: " +configuration.error;
                                    } else if (((FeatureFlags) configuration.value).showMultipleApplications()) {
                                        // When the multiple-applications flag is on but games are
                                        // not completed, nothing returns here and control falls to
                                        // the second chain below.
                                        if (gamesCompleted) {
                                            getView().showGames(inviteHash, playerEmail, companyName, true, flow != null && flow.getLandOnMarketplace(), flow);
                                            return "MULTIPLE APPLICATIONS GAMES COMPLETE";
                                        }
                                    } else if (gamesCompleted && !preferences.getBoolean("exitShown", false)) {
                                        if (openOrders.hasError()) {
                                            getView().showError(openOrders.error);
                                            return "OPEN ORDERS ERROR " + openOrders.error;
                                        } else if (((OpenOrders) openOrders.value).getHasOpenOrders()) {
                                            getView().showExitScreen();
                                            return "EXIT SCREEN";
                                        } else {
                                            getView().showGames(inviteHash, playerEmail, companyName, false, flow != null && flow.getLandOnMarketplace(), flow);
                                            return "POST GAMES";
                                        }
                                    }

                                    // Reached when the first chain returned nothing. This chain
                                    // adds the replay prompt and the pregame instructions before
                                    // the final games fallback.
                                    if (userState.hasError()) {
                                        getView().showError(userState.error);
                                        return "USER STATE ERROR " + userState.error;
                                    } else if (((InterruptFlags) userState.value).showAttachOrdersView()) {
                                        getView().showAttachOrders();
                                        return "SHOW ATTACH ORDERS";
                                    } else if (((InterruptFlags) userState.value).showContactSupportPrompt()) {
                                        getView().showContactSupport();
                                        return "SHOW CONTACT SUPPORT";
                                    } else if (((InterruptFlags) userState.value).showWelcomeScreen()) {
                                        getView().showWelcomeScreen();
                                        return "SHOW WELCOME SCREEN";
                                    } else if (session.accessibility == null) {
                                        getView().showWelcomeScreen();
                                        return "SHOW ACCESSIBILITY GAMES SETTING";
                                    } else if (((InterruptFlags) userState.value).showGameReplayPrompt()) {
                                        // The replay prompt shows the group logo when group
                                        // settings are present and an empty string otherwise.
                                        if (session != null && session.groupSettings != null) {
                                            getView().showReplayPrompt(session.groupSettings.logoImage);
                                            return "SHOW GAME REPLAY PROMPT";
                                        } else {
                                            getView().showReplayPrompt("");
                                            return "SHOW GAME REPLAY PROMPT WITHOUT LOGO";
                                        }
                                    } else if (configuration.hasError()) {
                                        getView().showError(configuration.error);
                                        return "CONFIGURATION ERROR " +  configuration.error;
                                    } else if (((FeatureFlags) configuration.value).showMultipleApplications()) {
                                        // show multipleApply flow if this feature is active
                                        getView().showGames(null, null, null, true, flow != null && flow.getLandOnMarketplace(), flow);
                                        return "MULTIPLE APPLICATIONS";
                                    } else if (!gameState.gamesStarted() && !preferences.getBoolean("session:gameInstructionsShown", false)) {
                                        getView().showPregameInstructions();
                                        return "OLD FLOW PREGAME INSTRUCTIONS";
                                    }

                                    // Final fallback: completed games show the games list with its
                                    // fourth flag false; otherwise the play-games prompt is shown.
                                    if (gamesCompleted) {
                                        getView().showGames(inviteHash, playerEmail, companyName, false, flow != null && flow.getLandOnMarketplace(), flow);
                                        return "OLD FLOW GAMES COMPLETE";

                                    } else {
                                        getView().showGamesPrompt(inviteHash, playerEmail, companyName);
                                        return "OLD FLOW PLAY GAMES";
                                    }
                                }
                        )
                )
                .subscribe(msg -> Log.d("FlowControlPresenter", msg));
        } else {
            // Each distinct policy value is shown once. For policy P the flag key is
            // onboarding.viewed_policy.P and the page is P?mobile=true. The method returns right
            // after marking the policy viewed, so the rest of routing waits for a later call.
            if (!TextUtils.isEmpty(candidate.privacyPolicy)) {
                String key = "onboarding.viewed_policy." + candidate.privacyPolicy;

                if (!preferences.getBoolean(key, false)) {
                    getView().showPolicyPage(candidate.privacyPolicy + "?mobile=true");
                    preferences.putBoolean(key, true);

                    return;
                }
            }

            // A candidate flagged to attach a new assessment always logs out the current user and
            // opens the game session with that candidate.
            if (candidate.newAssessmentToAttach) {
                userSession.logout();
                getView().showGameSession(candidate, null, null, inviteHash, playerEmail, companyName, null, needVerifyEmail);
                return;
            }

            // For a logged-in user, only the first emitted user is compared by email. If the
            // stream ends without a user, firstOrError fails and the load error screen is shown.
            if (userSession.isLoggedIn()) {
                userSession.getCurrentUser(false)
                        .firstOrError()
                        .map(currentUser -> currentUser.email.equals(candidate.candidate.email))
                        .subscribe(emailMatches -> {
                            if (emailMatches) {
                                // On a match, the answers are sent and the candidate is saved.
                                // routeFlow is then re-entered with a null candidate, so the
                                // consent and state checks decide the screen.
                                userSession.sendOnboardingAnswers(candidate.inviteHash, candidate.onboardingUrl);

                                // save candidate info
                                saveTaleoData(candidate);

                                routeFlow(gamesCompleted, null, inviteHash, playerEmail, companyName, flow);
                            } else {
                                getView().showCandidateDetails(candidate);
                            }
                        }, userError -> {
                            getView().showLoadError(userError);
                        });
            } else {
                getView().showGameSession(candidate, null, null, inviteHash, playerEmail, companyName, null, needVerifyEmail);
            }
        }
    }

    /**
     * Returns the link text unchanged when it has no user_token. Otherwise the query is rebuilt
     * from each other key's first value, so repeated keys keep only one value.
     */
    private static String withoutUserToken(Uri link) {
        if (link.getQueryParameter("user_token") == null) {
            return link.toString();
        }
        Uri.Builder builder = link.buildUpon().clearQuery();
        for (String key : link.getQueryParameterNames()) {
            if (!key.equals("user_token")) {
                builder.appendQueryParameter(key, link.getQueryParameter(key));
            }
        }
        return builder.build().toString();
    }

    /**
     * Clears both popup flags before storing the candidate under taleoData, so the new candidate
     * starts with neither popup marked.
     */
    public void saveTaleoData(CandidateData taleoData) {
        preferences.remove("taleoPopupFinish");
        preferences.remove("taleoPopupComplete");
        preferences.putObject("taleoData", taleoData);
    }
}
