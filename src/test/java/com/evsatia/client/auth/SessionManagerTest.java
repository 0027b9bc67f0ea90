/*
 * Runs SessionManager and FAQPresenter from the application's component against the server that
 * StandInServerTest provides. Each test makes real HTTP calls and then checks what was written to
 * the same KeyValueStore the graph uses. await turns each stream into a single value by driving
 * the main looper until the stream produces something.
 */
package com.evsatia.client.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.core.model.CandidateData;
import com.evsatia.client.core.model.FaqEntry;
import com.evsatia.client.core.model.FeatureFlags;
import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.tags.FAQPresenter;
import com.evsatia.client.tags.FAQView;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.util.KeyValueStore;
import com.evsatia.client.util.Result;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import io.reactivex.observers.TestObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Signing in through the app's own graph against the stand-in server: the token and the user are
 * stored, a wrong password is refused, an expired token is refreshed through /o/token/, and the
 * user's settings and the FAQ are read from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest extends StandInServerTest {

    private SessionManager session;
    private KeyValueStore store;
    private FAQView faqView;

    /**
     * Taken from the graph rather than constructed, so the tests see the same instances the app's
     * own code receives.
     */
    @Before
    public void takeTheSessionFromTheGraph() {
        session = BaseApplication.component.sessionManager();
        store = BaseApplication.component.keyValueStore();
    }

    /** Retrofit answers on the main looper, so the test runs it until the stream ends. */
    private static <T> T await(Observable<T> stream) {
        TestObserver<T> observer = stream.test();
        // Stops at the first value or error; without this loop the observer would still be empty
        // when the assertions run.
        StandInApp.runUntil(() -> observer.valueCount() > 0 || observer.errorCount() > 0);
        observer.assertNoErrors();
        // Exactly one value must have arrived by this point; a second emission would fail here.
        observer.assertValueCount(1);
        return observer.values().get(0);
    }

    @Test
    public void signingInStoresTheTokenAndTheUser() {
        Result<Void> result = await(session.login("demo@example.com", "demo-pass-123", new CandidateData()));

        // The error is used as the assertion message, so a failed sign-in reports its cause.
        assertFalse(String.valueOf(result.error), result.hasError());
        assertTrue(store.getString("session:authData").contains("access_token"));
        assertNotNull(store.getString("session:currentUser"));
        assertTrue(session.hasCurrentUser());
    }

    @Test
    public void aWrongPasswordIsRefusedAndNothingIsStored() {
        Result<Void> result = await(session.login("demo@example.com", "wrong-pass", new CandidateData()));

        assertTrue(result.hasError());
        assertTrue(result.error.getMessage(), result.error.getMessage().contains("invalid_grant"));
        // A null read shows that the refused sign-in wrote no user entry.
        assertNull(store.getString("session:currentUser"));
    }

    @Test
    public void anExpiredTokenIsRefreshedBeforeTheCall() {
        await(session.login("demo@example.com", "demo-pass-123", new CandidateData()));
        // The stored JSON is read back into OAuthData with Gson so its expiry can be changed and
        // written back.
        OAuthData signedIn = new Gson().fromJson(store.getString("session:authData"), OAuthData.class);
        // An hour later: the server no longer takes the token, and the app knows it has expired.
        server.expireAccessTokens();
        // Both sides must be expired. The past expiresAt makes the client refresh before sending,
        // and the server-side expiry means a stale token would make the call fail.
        signedIn.setExpiresAt(System.currentTimeMillis() - 1);
        store.putString("session:authData", new Gson().toJson(signedIn));

        Result<UserProfile> user = await(session.fetchUser(true));

        assertFalse(String.valueOf(user.error), user.hasError());
        OAuthData refreshed = new Gson().fromJson(store.getString("session:authData"), OAuthData.class);
        // A different access token and a future expiry show that the refresh result was saved back
        // to the store.
        assertNotEquals(signedIn.getAccessToken(), refreshed.getAccessToken());
        assertTrue(refreshed.getExpiresAt() > System.currentTimeMillis());
    }

    @Test
    public void theSignedInUsersSettingsComeFromTheServer() {
        await(session.login("demo@example.com", "demo-pass-123", new CandidateData()));

        Result<FeatureFlags> flags = await(session.fetchProfile());

        assertFalse(String.valueOf(flags.error), flags.hasError());
        assertTrue(flags.value.showMultipleApplications());
        // The expected URL is built on the server's base URL, so it matches whatever address the
        // server runs on.
        assertEquals(server.baseUrl() + "device-checks", flags.value.audioDeviceCheckUrl());
    }

    @Test
    public void theFaqComesFromTheServerGroupedByTagInTheOrderFirstSeen() {
        await(session.login("demo@example.com", "demo-pass-123", new CandidateData()));
        // A CopyOnWriteArrayList is used because the view callback and the polling filter below
        // can touch the list from different threads.
        List<List<FaqEntry>> shown = new CopyOnWriteArrayList<>();
        FAQPresenter faq = BaseApplication.component.faqPresenter();
        // The presenter holds its view weakly, as a fragment holds itself; the test keeps it in a field.
        faqView = new FAQView() {
            @Override public void showQuestionGroups(List<List<FaqEntry>> groups) { shown.addAll(groups); }
            @Override public void setLoading(boolean loading) { }
        };
        faq.attachView(faqView);

        faq.loadQuestionGroups(RuntimeEnvironment.getApplication().getResources());
        // interval polls every 10 ms off the main thread, while await keeps running the main
        // looper so the presenter can deliver its groups. take(1) ends the stream at the first
        // check that finds the list non-empty.
        await(Observable.interval(10, TimeUnit.MILLISECONDS).filter(tick -> !shown.isEmpty()).take(1));

        // "games" holds two entries, then "replay" and "privacy" one each.
        assertEquals(Arrays.asList(2, 1, 1), shown.stream().map(List::size).collect(Collectors.toList()));
    }
}
