/*
 * Keeps the signed-in user's session. It gets OAuth tokens through password, JWT or registration
 * flows, loads the user profile, stores both under "session:" keys in KeyValueStore and emits each
 * change as a Session on a BehaviorSubject. The login chains request a token and then call
 * fetchCurrentUser, whose setCurrentUser persists the user and publishes. setAuthToken on its own
 * persists a token without publishing. Logout revokes the token, wipes preferences and publishes a
 * signed-out Session. The Rx callbacks write the plain fields authToken, currentUser,
 * groupSettings and cachedProfile directly.
 */
package com.evsatia.client.auth;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evsatia.client.session.SessionInfo;
import com.evsatia.client.session.SessionStore;
import com.evsatia.client.app.AppConfig;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.core.model.AccessibilitySettings;
import com.evsatia.client.core.model.CandidateData;
import com.evsatia.client.core.model.FeatureFlags;
import com.evsatia.client.core.model.InterruptFlags;
import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.order.OpenOrders;
import com.evsatia.client.i.models.InviteLink;
import com.evsatia.client.i.models.ReplayGamesRequest;
import com.evsatia.client.i.models.UserIdentity;
import com.evsatia.client.marketplace.TalentMarketplaceLoginRequest;
import com.evsatia.client.marketplace.TalentMarketplaceRegistrationRequest;
import com.evsatia.client.support.api.ApiManager;
import com.evsatia.client.support.api.RetrofitToTask;
import com.evsatia.client.ui.theming.GroupSettings;
import com.evsatia.client.ui.theming.ThemeManager;
import com.evsatia.client.util.KeyValueStore;
import com.evsatia.client.util.NewRelicTracker;
import com.evsatia.client.util.Result;
import com.evsatia.client.util.RxUtils;
import com.evsatia.client.util.VideoFileUtilsKt;

import bolts.Task;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.FormBody;
import javax.inject.Inject;
import javax.inject.Singleton;

@Instrumented
@Singleton
public class SessionManager {

    private KeyValueStore preferences;

    private ApiManager api;

    /**
     * Starts as the injected token and is replaced by setAuthToken. Null means signed out, and
     * isLoggedIn also requires a non-empty access token.
     */
    private OAuthData authToken;
    private UserProfile currentUser;
    /**
     * Given to a profile that arrives without its own group settings, and cleared when the user is
     * cleared.
     */
    private GroupSettings groupSettings;


    private SessionStore analytics;

    /**
     * Holds the last config from fetchCachedProfile, which is returned when a later request
     * faults. It is dropped when the user is cleared.
     */
    private FeatureFlags cachedProfile;

    /**
     * getCurrentUser compares this with the clock to decide whether the held user is older than
     * five minutes.
     */
    private long lastFetchTime;

    /**
     * Because this is a BehaviorSubject, each new subscriber gets the latest Session at once and
     * then every later publish.
     */
    private Subject<Session> sessionSubject;

    @Inject
    public SessionManager(KeyValueStore preferences, ApiManager api, SessionStore analytics, OAuthData authToken) {
        this.preferences = preferences;
        this.api = api;
        this.authToken = authToken;
        this.analytics = analytics;

        // The subject must exist before loadStoredSession, which publishes the first Session.
        this.sessionSubject = BehaviorSubject.create();

        loadStoredSession();
    }

    /**
     * Accepts an invite for the already loaded user and then refetches that user. currentUser must
     * be non-null, because its email and names fill the credentials.
     */
    private Observable<Result<UserProfile>> confirmAccessCode(String accessCode, String providedUrl) {
        ClientCredentials credentials = new ClientCredentials(
                currentUser.email,
                currentUser.firstName,
                currentUser.lastName,
                currentUser.email
        );
        // The query parameters come from the provided URL and are sent alongside the access code,
        // which becomes the path hash.
        Map<String, String> query = RxUtils.parseQueryMap(providedUrl);
        return RxUtils.fromRetrofitCall(api.getEvsatiaApi().acceptInvite(credentials, accessCode, query))
                .flatMap(response -> fetchUser(true));
    }

    private void setAnalyticsAttributes() {
        if (currentUser != null) {
            NewRelicTracker.setNumericAttribute("userId", currentUser.id);
            NewRelicTracker.setAttribute("locale", String.valueOf(Locale.getDefault()));
        }
    }

    /**
     * Resets the in-memory session fields and removes their persisted copies, including the
     * game-instructions flag. It does not publish; setAuthToken publishes right after calling it.
     */
    private void clearSession() {
        currentUser = null;
        authToken = null;
        groupSettings = null;

        preferences.remove("session:authData");
        preferences.remove("session:currentUser");
        preferences.remove("session:groupSettings");
        preferences.remove("session:gameInstructionsShown");
    }

    /**
     * Static, so it works without an injected SessionManager. It parses the stored user JSON on
     * every call and returns -1 when nothing is stored or the JSON parses to null.
     */
    public static int currentUserId() {
        String storedSession = BaseApplication.component.keyValueStore().getString2("session:currentUser");
        if (storedSession != null) {
            UserProfile profile = GsonInstrumentation.fromJson(new Gson(), storedSession, UserProfile.class);
            if (profile != null) {
                return profile.id;
            }
        }
        return -1;
    }

    /**
     * @return Observable that emits the first user returned by the API
     */
    private Observable<UserProfile> fetchCurrentUser() {
        // The first list element goes through setCurrentUser, which persists and publishes it. An
        // empty list makes get(0) throw, and map turns that into an error on the stream.
        return RxUtils.fromRetrofitCall(api.getEvsatiaApi()
                .getIosUsers())
                .map(list -> list.get(0))
                .doOnNext(this::setCurrentUser);
    }

    /**
     * If there is a previously stored session than try to restore it
     */
    private void loadStoredSession() {
        // Restores only the user here. The token comes from the injected OAuthData, and
        // groupSettings stays null until a user is set.
        Gson gson = new Gson();
        String storedSession = preferences.getString2("session:currentUser");
        if (storedSession != null) {
            currentUser = GsonInstrumentation.fromJson(gson, storedSession, UserProfile.class);
            setAnalyticsAttributes();
        }
        // Publishes even when no user is stored, so subscribers get an initial Session either way.
        publishSession();
    }

    private void publishSession() {
        // A fresh Session is built on each publish, so a subscriber holding an older one never
        // sees it change.
        Session session = new Session();
        session.user = currentUser;
        session.authorized = isLoggedIn();
        session.groupSettings = groupSettings;

        if (currentUser != null) {
            session.accessibility = currentUser.accessibility;
            // The dyslexia preference is true when either the dyslexic or the adhd flag is set.
            // Without a user, both preferences keep their last values.
            preferences.putBoolean("dyslexia", session.accessibility != null &&
                    (session.accessibility.dyslexic || session.accessibility.adhd));
            preferences.putBoolean("colorBlind", session.accessibility != null && session.accessibility.colorblind);
        }

        // Onboarding flags are reread from preferences on each publish, which is why
        // markOnboardingStepDone writes the key before it publishes.
        session.onboardingEducationAnswered = preferences.getBoolean2("session:educationAdded", false);
        session.onboardingWorkAnswered = preferences.getBoolean2("session:workAdded", false);
        session.onboardingWelcomeShown = preferences.getBoolean2("session:welcomeShown", false);

        sessionSubject.onNext(session);
    }

    private void revokeAuthToken() {
        // Without a token, an empty string is sent as the token value.
        String accessToken = authToken != null ? authToken.getAccessToken() : "";

        FormBody.Builder body = new FormBody.Builder();
        body.add("token", accessToken);
        FormBody requestBody = body.build();
        // Builds Basic credentials from the OAuth client id and secret. NO_WRAP keeps the Base64
        // on one line, as a header value needs.
        String authorization = "Basic " + Base64.encodeToString((AppConfig.get().oauthClientId + ":" + AppConfig.get().oauthSecret).getBytes(), Base64.NO_WRAP);
        // The returned Task is not kept, so logout does not wait for the revoke response.
        RetrofitToTask.toTask(api.getAuthService().revokeToken(authorization, requestBody));
    }

    /**
     * Chooses the flow by access code. Null only refetches the user, and an sc., gc., ss. or gs.
     * prefix confirms an invite for the current user. Any other code is attached as orders, with a
     * null URL, before the refetch. For example, "gs.123" goes to confirmAccessCode and "abc" goes
     * to attachOrders.
     */
    public Observable<Result<UserProfile>> loginWith(String accessCode, String url) {
        if (accessCode == null) { // just fetch user profile info in case of null
            return fetchUser(true);
        } else if (accessCode.startsWith("sc.") ||
                accessCode.startsWith("gc.") ||
                accessCode.startsWith("ss.") ||
                accessCode.startsWith("gs.")) {
            // codes with these prefixes are confirmed for the current user
            return confirmAccessCode(accessCode, url);
        } else {
            return RxUtils.fromRetrofitResult(api.getEvsatiaApi().attachOrders(new InviteLink(accessCode, null)))
                    .flatMap(response -> fetchUser(true));
        }
    }

    /**
     * Marks one of the onboarding steps as done; other keys are ignored.
     */
    public void markOnboardingStepDone(String key) {
        // A switch on a null String throws NullPointerException, so key must not be null. Unknown
        // keys neither write nor publish.
        switch (key) {
            case "session:workAdded":
            case "session:educationAdded":
            case "session:welcomeShown":
                preferences.putBoolean(key, true);
                publishSession();
                break;
            default:
                break;
        }
    }

    /**
     * @return An observable that emits the session object immediately after
     * listening to it, and an updated session once it has been told to refresh
     */
    public Observable<Session> sessionStream() {
        return sessionSubject;
    }

    public Observable<Session> sessionUpdates() {
        return sessionStream();
    }

    /**
     * Fetches the user again; the new Session reaches sessionStream when it arrives.
     */
    public void refresh() {
        // fetchUser turns errors into a failed Result, so subscribing without an error handler
        // raises no undeliverable error.
        fetchUser(true).subscribe();
    }

    /**
     * Called before the app restarts at FlowControlActivity (the settings screen's logout).
     */
    public void reset() {
        logout();
    }

    /**
     * @return True if user is authenticated
     */
    public boolean isLoggedIn() {
        // A null or empty access token also counts as signed out.
        return authToken != null && !TextUtils.isEmpty(authToken.getAccessToken());
    }

    public Observable<Result<FeatureFlags>> fetchProfile() {
        // Wraps the Task from fetchCachedProfile, which falls back to cached or empty flags when
        // the request faults.
        return RxUtils.fromBoltsTask(fetchCachedProfile());
    }

    public Observable<Result<InterruptFlags>> fetchGroups() {
        return RxUtils.fromRetrofitResult(api.getEvsatiaApi().getUserState());
    }

    private void setAuthToken(OAuthData newAuthToken) {
        authToken = newAuthToken;
        // A null token wipes the session and publishes a signed-out Session. A non-null token is
        // only stored; the Session is republished when setCurrentUser runs.
        if (authToken == null) {
            clearSession();
            publishSession();
        } else {
            // Turns expiresIn, in seconds, into an absolute time in milliseconds. The 1000L keeps
            // the product a long, and zero leaves expiresAt unchanged. For example, expiresIn 3600
            // with the clock at 1,000,000 gives 4,600,000.
            if (authToken.getExpiresIn() != 0) {
                authToken.setExpiresAt(authToken.getExpiresIn() * 1000L + System.currentTimeMillis());
            }
            // Stored after expiresAt is set, so the persisted JSON includes it.
            preferences.putString("session:authData", GsonInstrumentation.toJson(new Gson(), newAuthToken));
        }
    }

    private void setCurrentUser(UserProfile user) {
        currentUser = user;

        // Clearing the user also drops cached flags and group settings, so the next user does not
        // inherit them.
        if (user == null) {
            preferences.remove("session:currentUser");
            cachedProfile = null;
            groupSettings = null;
        } else {
            if (currentUser.groupSettings == null) {
                // no group settings specified in current user
                // trust whatever this session manager has
                currentUser.groupSettings = groupSettings;
            }
            groupSettings = currentUser.groupSettings;
            // The theme is built from the group's settings under the server's names (ios_colors,
            // welcome_text, ...), the names ThemeManager reads them back by.
            Gson serverNames = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            // Round-tripping through JSON turns groupSettings into a Map with snake_case keys. A
            // null groupSettings becomes a null map.
            ThemeManager.getInstance().saveConfig(serverNames.fromJson(serverNames.toJson(groupSettings), Map.class));
            // Persisted after group settings are merged in, so a restored user carries them too.
            preferences.putString("session:currentUser", GsonInstrumentation.toJson(new Gson(), currentUser));

            setAnalyticsAttributes();
        }

        // Publishes whether the user was set or cleared.
        publishSession();
    }

    public void recordAppVisit() {
        if (currentUser == null) {
            Task.forResult(null);
            return;
        }
        Map<String, Object> body = new HashMap<>();
        // The early return guarantees a user here, so user_id is always that user's id.
        body.put("user_id", currentUser != null ? Integer.valueOf(currentUser.id) : null);
        body.put("app_name", "sampleco-android-app");
        body.put("version", 151);

        // The Task is not returned, so callers do not wait for the visit to be recorded.
        RetrofitToTask.toTask(api.getAuthService().recordAppVisit(body));
    }

    public void logout() {
        VideoFileUtilsKt.clearVideoDirectory();
        // The country API key is read before the wipe and written back at the end, so it is the
        // only setting that survives logout. Any value other than irelandApi falls back to
        // generalCountryApi.
        String prevBaseUrl = preferences.getString2("countryApiKey");
        String baseUrl = "generalCountryApi";

        if (prevBaseUrl != null && preferences.getString2("countryApiKey").equals("irelandApi")) {
            baseUrl = "irelandApi";
        }

        preferences.clear2();
        ThemeManager.getInstance().reload();
        preferences.remove("taleoData");
        preferences.remove("taleoPopupFinish");
        preferences.remove("taleoPopupComplete");

        // Must run before setAuthToken(null), because it reads the access token from authToken.
        revokeAuthToken();
        if (authToken != null) {
            authToken.clearAuthData(preferences);
        }
        // Both setters publish, so subscribers receive two signed-out Sessions. setAuthToken
        // clears the session keys, and setCurrentUser clears cached flags and group settings.
        setAuthToken(null);
        setCurrentUser(null);
        preferences.putString("countryApiKey", baseUrl);
    }

    /**
     * The password grant stores the token, and fetchCurrentUser stores and publishes the user. All
     * four onboarding flags are then set true, and loginWith handles the invite hash and URL, so
     * invite must be non-null. Any emission from loginWith maps to a success Result; an error
     * anywhere in the chain becomes a failed Result.
     */
    public Observable<Result<Void>> completeOnboarding(String username, String password, CandidateData invite) {
        return requestToken(username, password)
                .switchMap(authData -> fetchCurrentUser())
                .switchMap(user -> {
                    preferences.putBoolean("session:educationAdded", true);
                    preferences.putBoolean("session:workAdded", true);
                    preferences.putBoolean("session:welcomeShown", true);
                    preferences.putBoolean("session:gameInstructionsShown", true);

                    return loginWith(invite.inviteHash, invite.onboardingUrl);
                })
                .map(response -> Result.<Void>success(null))
                .onErrorReturn(Result::new);
    }

    /**
     * Password grant, then the user, then the invite (none for an empty CandidateData), as in
     * completeOnboarding.
     */
    public Observable<Result<Void>> login(String email, String password, CandidateData invite) {
        return completeOnboarding(email, password, invite);
    }

    public Observable<Result<OpenOrders>> fetchGroupSettings() {
        return RxUtils.fromRetrofitResult(api.getEvsatiaApi().getOpenOrders())
                .map(response -> {
                    // Rewraps the response into a new Result carrying either its error or its
                    // value.
                    if (response.hasError()) {
                        return new Result<>(response.error);
                    }
                    return new Result<>(response.value);
                });
    }

    /**
     * The two answers fill a TalentMarketplaceLoginRequest posted to the login endpoint. The
     * echoed body becomes a success Result, and any error becomes a failed one.
     */
    public Observable<Result<TalentMarketplaceLoginRequest>> sendOnboardingAnswers(String experience, String education) {
        TalentMarketplaceLoginRequest loginRequest = new TalentMarketplaceLoginRequest(experience, education);

        return RxUtils.fromRetrofitCall(api.getAuthService().loginTalentMarketplace(loginRequest))
                .map(Result::new)
                .onErrorReturn(Result::new);
    }

    /**
     * Posts the talent marketplace login; the token itself comes from login afterwards.
     */
    public Observable<Result<TalentMarketplaceLoginRequest>> loginTalentMarketplace(String email, String password) {
        // Passes email and password as the two arguments of sendOnboardingAnswers, so the same
        // endpoint and Result wrapping apply.
        return sendOnboardingAnswers(email, password);
    }

    public boolean hasCurrentUser() {
        return currentUser != null;
    }

    /**
     * Exchanges a user token for OAuth data and stores it.
     */
    private Observable<OAuthData> loginWithUserToken(String userToken) {
        // The form pairs the app's OAuth client id with the user token. Unlike the password grant,
        // no Authorization header is sent.
        FormBody.Builder requestBody = new FormBody.Builder();
        requestBody.add("client_id", AppConfig.get().oauthClientId);
        requestBody.add("user_token", userToken);

        // doOnNext stores the token before loginWithToken's next step fetches the user.
        return RxUtils.fromRetrofitCall(api.getAuthService().loginJwt(requestBody.build()))
                .doOnNext(this::setAuthToken);
    }

    /**
     * Never emits an error, because success and failure from getCurrentUser both arrive as a
     * Result. Passing force true bypasses the held user.
     */
    public Observable<Result<UserProfile>> fetchUser(boolean force) {
        return getCurrentUser(force)
                .map(Result::new)
                .onErrorReturn(Result::new);
    }

    /**
     * Runs the same chain as completeOnboarding but exchanges a user token. loginWith(null, null)
     * then refetches the user once more.
     */
    public Observable<Result<Void>> loginWithToken(String userToken) {
        return loginWithUserToken(userToken)
                .switchMap(authData -> fetchCurrentUser())
                .switchMap(user -> {
                    preferences.putBoolean("session:educationAdded", true);
                    preferences.putBoolean("session:workAdded", true);
                    preferences.putBoolean("session:welcomeShown", true);
                    preferences.putBoolean("session:gameInstructionsShown", true);

                    return loginWith(null, null);
                })
                .map(response -> Result.<Void>success(null))
                .onErrorReturn(Result::new);
    }

    /**
     * On the isFaulted() branch, the last cached flags are returned, or an empty FeatureFlags if none are
     * cached yet. Otherwise the response value replaces the cache.
     */
    public Task<FeatureFlags> fetchCachedProfile() {
        return RetrofitToTask.toTask(api.getEvsatiaApi().getConfig())
                .continueWith(response -> {
                    if (response.isFaulted()) {
                        if (cachedProfile == null) {
                            return new FeatureFlags();
                        }
                        return cachedProfile;
                    } else {
                        cachedProfile = response.getResult();
                        return response.getResult();
                    }
                });
    }

    private Observable<OAuthData> requestToken(String username, String password) {
        FormBody.Builder body = new FormBody.Builder();
        // addEncoded sends the value as given, while add form-encodes username and password, so
        // characters such as & or = cannot split fields.
        body.addEncoded("grant_type", "password");
        body.add("username", username);
        body.add("password", password);

        String authorization = "Basic " + Base64.encodeToString((AppConfig.get().oauthClientId + ":" + AppConfig.get().oauthSecret).getBytes(), Base64.NO_WRAP);
        return RxUtils.fromRetrofitCall(api.getAuthService().requestToken(authorization, body.build()))
                .doOnNext(this::setAuthToken);
    }

    public Observable<UserProfile> getCurrentUser(boolean forceFetch) {
        // A fetch happens when more than 300000 ms have passed since lastFetchTime, when forced,
        // or when no user is held. For example, 120000 ms since the last fetch, with force false
        // and a user loaded, returns the held user without a request.
        boolean removeCache = System.currentTimeMillis() - lastFetchTime > 300000L; // 5 min
        if ((removeCache || forceFetch) || currentUser == null) {
            return fetchCurrentUser();
        }
        return Observable.just(currentUser);
    }

    public Observable<Result<Void>> updateAccessibility(AccessibilitySettings settings) {
        return RxUtils.fromRetrofitCall(api.getEvsatiaApi().updateAccessibility(settings))
                .doOnNext(accessibility -> {
                    // On success, the returned settings replace the user's, and setCurrentUser
                    // persists and publishes the change. currentUser must be non-null.
                    currentUser.accessibility = accessibility;
                    setCurrentUser(currentUser);
                })
                .map(response -> Result.<Void>success(null))
                .onErrorResumeNext(e -> {
                    return getCurrentUser(true)
                            .map(response -> Result.success(null));
                })
                .onErrorReturn(Result::new);
    }

    public Observable<Result<UserProfile>> updateUserProfile(UserProfile updatedProfile) {
        UserIdentity userData = new UserIdentity(updatedProfile);
        // The profile id goes both into the path and into UserIdentity.id.
        return RxUtils.fromRetrofitCall(api.getEvsatiaApi().updateUserIdentity(updatedProfile.profileId, userData))
                .map(response -> {
                    // setCurrentUser persists and publishes the server's copy of the user.
                    currentUser = response.user;
                    setCurrentUser(response.user);
                    return Result.success(response.user);
                })
                .onErrorReturn(Result::failure);
    }

    /**
     * Registers through the talent marketplace endpoint with a fixed language value. It then signs
     * in with the same email and password and loads the user; the registration response itself is
     * unused.
     */
    public Observable<Result<Void>> register(String firstName, String lastName, String email, String password) {
        TalentMarketplaceRegistrationRequest request = new TalentMarketplaceRegistrationRequest(
                firstName,
                lastName,
                email,
                password,
                "english"
        );

        return RxUtils.fromRetrofitCall(api.getAuthService().registerTalentMarketplace(request))
                .switchMap(registrationResponse -> requestToken(email, password))
                .switchMap(token -> fetchCurrentUser())
                .map(response -> Result.<Void>success(null))
                .onErrorReturn(Result::new);
    }

    public Observable<Result<Void>> registerAccount(String firstName, String lastName, String email, String password,
                                                    String inviteHash, String candidateUrl, String onboardingKey) {
        // A form opened without an invite (a short-hash link) has no invite hash: it creates a user.
        if (onboardingKey != null && (onboardingKey.startsWith("sc.") || onboardingKey.startsWith("gc.") || onboardingKey.startsWith("ss.") || onboardingKey.startsWith("gs.")) || inviteHash != null && (inviteHash.startsWith("gi.") || inviteHash.startsWith("si."))) {
            // The short constructor keeps invite data out of the body, because onboardingKey
            // travels as the path hash and candidateUrl as the query.
            RegistrationRequest request = new RegistrationRequest(firstName, lastName, email, password);
            Map<String, String> query = RxUtils.parseQueryMap(candidateUrl);

            return RxUtils.fromRetrofitCall(api.getAuthService().acceptInvite(request, onboardingKey, query))
                    .map(response -> {
                        // The invite response's email-verification flag and organization slug are
                        // stored in the session store before the token request.
                        SessionInfo info = new SessionInfo(
                                response.emailVerificationRequired,
                                null,
                                response.organizationSlug
                        );
                        analytics.setSession(info);
                        return response;
                    })
                    .switchMap(invite -> requestToken(email, password))
                    .switchMap(authData -> fetchCurrentUser())
                    .map(response -> Result.<Void>success(null))
                    .onErrorReturn(Result::new);
        } else {
            // Without a qualifying key, inviteHash and candidateUrl go into the body of a plain
            // user creation.
            RegistrationRequest request = new RegistrationRequest(firstName, lastName, email, password, inviteHash, candidateUrl);

            return RxUtils.fromRetrofitCall(api.getAuthService().createUser(request))
                    .switchMap(user -> requestToken(email, password))
                    .switchMap(authData -> fetchCurrentUser())
                    .map(response -> Result.<Void>success(null))
                    .onErrorReturn(Result::new);
        }
    }

    public Task<InterruptFlags> updateReplayGames(boolean replayGames) {
        // Returns the Task directly, so the caller handles any failure.
        return RetrofitToTask.toTask(api.getEvsatiaApi().answerGameReplayPrompt(new ReplayGamesRequest(replayGames)));
    }
}
