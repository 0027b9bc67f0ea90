/*
 * Tests how OAuthData reads and clears the stored token, using a KeyValueStore backed by the
 * Robolectric application. The tests check how the expiry time is worked out when the stored JSON
 * has or lacks expires_at.
 */
package com.evsatia.client.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.evsatia.client.util.KeyValueStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The signed-in session's token lives in the key-value store under session:authData; the token
 * interceptor reloads it on every call and refreshes once expiresAt has passed.
 */
@RunWith(RobolectricTestRunner.class)
public class OAuthDataTest {

    private final KeyValueStore store = new KeyValueStore(RuntimeEnvironment.getApplication());

    @Test
    public void aStoredTokenWithoutExpiryCountsItsLifetimeFromNow() {
        // Kept as a long: 2,592,000 seconds times 1000 is 2,592,000,000 ms, which is past the int
        // limit, so the bound checks below must not be computed in int.
        long thirtyDays = 30L * 24 * 3600;
        store.putString("session:authData",
                "{\"access_token\":\"a1\",\"refresh_token\":\"r1\",\"expires_in\":" + thirtyDays + "}");
        // Taken before the read, so that now plus the lifetime falls between this time and the
        // time taken after the read.
        long before = System.currentTimeMillis();

        OAuthData data = new OAuthData();
        data.refreshAuthDataFromKvStore(store);

        assertEquals("a1", data.getAccessToken());
        assertEquals("r1", data.getRefreshToken());
        assertTrue(data.getExpiresAt() >= before + thirtyDays * 1000);
        assertTrue(data.getExpiresAt() <= System.currentTimeMillis() + thirtyDays * 1000);
    }

    @Test
    public void signingOutClearsTheStoredToken() {
        // expires_at is present as 5, so it is used as given instead of being worked out from
        // expires_in 3600.
        store.putString("session:authData", "{\"access_token\":\"a1\",\"refresh_token\":\"r1\",\"expires_in\":3600,\"expires_at\":5}");
        OAuthData data = new OAuthData();
        data.refreshAuthDataFromKvStore(store);
        assertEquals(5L, data.getExpiresAt());

        data.clearAuthData(store);

        assertEquals("", store.getString2("session:authData"));
        assertEquals("", data.getAccessToken());
        store.clear2();
        assertNull(store.getString("session:authData"));
    }
}
