/*
 * Singleton combiner that the play presenter passes to withLatestFrom. It pairs each session with
 * the latest accessibility update result.
 */
package com.evsatia.client.presentation.games.play;

import com.evsatia.client.auth.Session;
import com.evsatia.client.core.model.AccessibilitySettings;
import com.evsatia.client.util.Result;

import io.reactivex.functions.BiFunction;

public final class PlayStateCombiner implements BiFunction<Session, Result<Void>, Session> {
    /**
     * One shared instance is enough because the combiner holds no state. The private constructor
     * keeps it the only one.
     */
    public static final PlayStateCombiner INSTANCE = new PlayStateCombiner();

    private PlayStateCombiner() {}

    /**
     * Passes the session through; the accessibility result is ignored.
     */
    @Override
    public Session apply(Session session, Result<Void> accessibilitySettingsResult) throws Exception {
        return session;
    }
}
