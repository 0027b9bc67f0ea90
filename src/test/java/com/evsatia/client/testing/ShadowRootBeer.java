/*
 * Replaces RootBeer.isRooted so that only the library's test-keys check on the build decides the
 * answer.
 */
package com.evsatia.client.testing;

import com.scottyab.rootbeer.RootBeer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The phone that Robolectric plays: RootBeer's file and command checks would read this host (its
 * su and busybox), so only the build's signing tags tell whether the phone is rooted.
 */
@Implements(RootBeer.class)
public class ShadowRootBeer {

    @RealObject private RootBeer rootBeer;

    @Implementation
    protected boolean isRooted() {
        // True exactly when detectTestKeys is, so a test makes the phone look rooted through the
        // build's tags.
        return rootBeer.detectTestKeys();
    }
}
